/*
 * Loads the chapter tree for a subject. getChapterData posts a request for the subject's CHAPTER
 * banks and hands the response to parseChapterJson, which builds one DataTree per top-level
 * chapter with its sub-chapters as children. Results and errors reach the caller only through the
 * supplied callback.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.choosechapter;

import android.content.Context;

import com.ixraria.zhuchengjiaoyu.bean.ChooseChapterBean;
import com.ixraria.zhuchengjiaoyu.bean.DataTree;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseChapterModel implements ChooseChapterContract.IChapterModel {
    @Override
    public void getChapterData(Context cxt,int subjectId, OnHttpCallBack<List<DataTree<ChooseChapterBean, ChooseChapterBean>>> callBack) {
        try {
            JSONObject pa=new JSONObject();
            pa.put("subjectId",subjectId);
            pa.put("type","CHAPTER");
            // Page number and size are sent as strings here, unlike the numbers
            // ChapterExerciseModel sends; one page of up to 1000 banks is requested.
            pa.put("pageNum","1");
            pa.put("pageSize","1000");
            new MyHttpUtil().getDataNotSame(false,cxt,"/member/topic/study","/resources/topic_bank/get_bank_by_subjectId", pa, new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    parseChapterJson(data,callBack);
                }
                @Override
                public void onFail(String err) {
                    callBack.onFail(err);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseChapterJson(String json, OnHttpCallBack<List<DataTree<ChooseChapterBean, ChooseChapterBean>>> callBack){
        try {
            JSONObject jsonObject=new JSONObject(json);
            // The "datas" value is turned back into text and parsed again as an array; a missing
            // key or a non-array value throws and ends in the fixed error message.
            JSONArray datas=new JSONArray(jsonObject.get("datas").toString());
            List<DataTree<ChooseChapterBean, ChooseChapterBean>> list=new ArrayList<>();
            for (int i=0;i<datas.length();i++) {
                ChooseChapterBean chapterBean=new ChooseChapterBean();
                JSONObject object=datas.getJSONObject(i);
                chapterBean.setTitle(object.optString("title"));
                chapterBean.setId(object.optInt("id"));
                chapterBean.setFinishNum(object.optInt("finishNum"));
                // topicNum becomes totalNum, which ChooseChapterActivity compares with finishNum
                // to decide whether a chapter is finished, and rightNum becomes correctNum.
                chapterBean.setCorrectNum(object.optInt("rightNum"));
                chapterBean.setTotalNum(object.optInt("topicNum"));
                List<ChooseChapterBean> childList=new ArrayList<>();
                // Every top-level entry must carry a "child" array. If one lacks it, the whole
                // parse fails and no partial list is delivered. An empty array gives a group with
                // no sub-chapters.
                JSONArray jsonArray=object.getJSONArray("child");
                for (int j=0;j<jsonArray.length();j++){
                    ChooseChapterBean chapter=new ChooseChapterBean();
                    JSONObject childObject=jsonArray.getJSONObject(j);
                    chapter.setId(childObject.optInt("id"));
                    chapter.setTitle(childObject.optString("title"));
                    chapter.setTotalNum(childObject.optInt("topicNum"));
                    chapter.setCorrectNum(childObject.optInt("rightNum"));
                    chapter.setFinishNum(childObject.optInt("finishNum"));
                    childList.add(chapter);
                }
                DataTree<ChooseChapterBean, ChooseChapterBean> item = new DataTree<>(chapterBean, childList);
                list.add(item);
            }
            callBack.onSuccess(list);
        } catch (JSONException e) {
            callBack.onFail("访问出错");
        }
    }
}
