/*
 * Static string helpers for course content. They split text carrying image markers into
 * alternating text and image beans, test array membership and join a list. They also score quiz
 * answers, build video file names and abbreviate large counts with a "万" suffix. The methods share
 * only the marker constants and keep no other state.
 */
package com.ixraria.zhuchengjiaoyu.util;

import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.bean.ImageTitleBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具类
 */

public class StringUtil {
    /**
     * The regex form escapes each $ because it is special in a pattern, and it matches either
     * marker. START and END are the literal texts that appear in the content.
     */
    public static String IMAGES_TITLE_REGEX="<\\$%imageStart\\$%>|<\\$%imageEnd\\$%>";
    public static String IMAGES_TITLE_START="<$%imageStart$%>";
    public static String IMAGES_TITLE_END="<$%imageEnd$%>";

    /**
     * 将图片和文字分离，存放到一个bean中
     * @param fullStr 原数据
     * @return ImageTitleBean 集合
     */
    public static ArrayList<ImageTitleBean> imageTitleBeans(String fullStr){
        // Text before the first start marker lands at index 0, and text between a start and an end
        // marker lands at an odd index. For example, "a<$%imageStart$%>x.png<$%imageEnd$%>b"
        // splits to ["a","x.png","b"], giving title, image, title. String.split keeps a leading
        // empty string, so parity holds even when the text opens with a marker.
        String[] imageOrTitle=fullStr.split(IMAGES_TITLE_REGEX);
        ArrayList<ImageTitleBean>arrayList=new ArrayList<>();
        for (int i = 0; i < imageOrTitle.length; i++) {
            ImageTitleBean bean=new ImageTitleBean();
            // Even indexes become titles and odd indexes become images, which is right only while
            // start and end markers strictly alternate.
            if (i%2==0){
                bean.setTitle(imageOrTitle[i]);
            }else {
                bean.setImg(imageOrTitle[i]);
            }
            arrayList.add(bean);
        }

        return arrayList;
    }
    /**
     * 判断字符串是否存在于字符串数组中
     * @param arr 字符串数组
     * @param targetValue 字符串
     * @return true or false
     */
    public static  boolean arrConTains(String[] arr, String targetValue) {
        for(String s : arr){
            // Returns true on the first equal element. A null element in arr throws a
            // NullPointerException, and a null target gives false.
            if(s.equals(targetValue))
                return true;
        }
        return false;
    }

    /**
     * List<String> 转String
     * @param list
     * @return
     */
    public static String getString(List<String> list){
        String ans="";
        // Joins the strings in list order with no separator. An empty list gives "".
        for(String s : list)
            ans+=s;
        return ans;
    }

    /**
     * 计算题目分数
     *
     * @param isRight       是否完全答对
     * @param typeName      题型
     * @param userAns       用户答案
     * @param rightAnsList  正确答案
     * @return
     */
    public static  double getScore(boolean isRight, int typeName, String userAns, List<String> rightAnsList) {
        double score = 0;
        // Types 1 and 11 score 1 point or nothing, types 2 and 22 score up to 2, and any other
        // type scores 0.
        if (typeName == 1 || typeName == 11) {
            if (isRight) {
                score = 1;
            }
        } else if (typeName == 2 || typeName == 22) {
            if (isRight) {
                score = 2;
            } else {
                // 部分答对：每个包含的正确答案加0.5分，出现不包含的答案则得0分
                score = 0;
                // Any correct answer missing from userAns (a substring check) returns 0. Each one
                // present adds 0.5, capped at 1.5, so partial credit stays below full marks. For
                // example, right ["A","B"] with user "ABD" scores 1.0, and right ["A","B","C","D"]
                // with user "ABCDE" stops at 1.5.
                for (String s : rightAnsList) {
                    if (!userAns.contains(s)) {
                        return 0;
                    } else if (score < 1.5) {
                        score += 0.5;
                    }
                }
            }
        }
        return score;

    }
    public static  String getVideoFileName(CourseVideoBean bean){
        // The name is the title, ".zc", the teacher, then ".zc" again.
        return bean.getVideoTitle()+".zc"+bean.getVideoTeacher()+".zc";
    }
    public static String int2String(int number){
       String result="";
        // Numbers below 10000, negatives included, print as they are. Larger numbers are divided
        // by 10000 and formatted with one decimal, so 12345 gives "1.2万" and 15000 gives "1.5万".
        if (number<10000){
            result=number+"";
        }else {
            DecimalFormat df1=new DecimalFormat("#.0");
            System.out.println();
            result=df1.format((double)number/10000)+"万";
        }
        return result;
    }

}
