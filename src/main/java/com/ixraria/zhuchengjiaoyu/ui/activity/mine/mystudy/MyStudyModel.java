package com.ixraria.zhuchengjiaoyu.ui.activity.mine.mystudy;

import android.content.Context;

import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the two lists for the study report through MyHttpUtil.getDataNotSame and turns the JSON
 * text returned into beans for the callback. The popup request sends no body and yields category
 * groups. The subject request sends the chosen categoryId and yields tab titles with ids.
 * Transport failures pass the message through unchanged. A JSON parse failure reports the fixed
 * message "访问出错" instead of a list.
 */
public class MyStudyModel implements MyStudyContract.IMyStudyModel {

    /**
     * 获取学习报告的popup数据
     *
     * @param context  context
     * @param callBack 回调
     */
    @Override
    public void getPopupData(Context context, OnHttpCallBack<List<HomePopupBean>> callBack) {
        //获取学习报告的popup数据
        new MyHttpUtil().getDataNotSame(false, context,
                "/member/problems/add",
                "/education/intention/user_course_intention",
                null,
                new OnHttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        parsePopupJson(result, callBack);//解析Json数据
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.onFail(msg);
                    }
                });
    }

    /**
     * 解析Json数据
     *
     * @param result   result
     * @param callBack 回调
     */
    private void parsePopupJson(String result, OnHttpCallBack<List<HomePopupBean>> callBack) {
        try {
            // Expects a top-level array of objects, each with a "datas" array. A non-array body,
            // or an element missing "datas", throws and goes to onFail. A missing "type", "id",
            // "name" or "shortName" only yields "" or 0 through opt.
            JSONArray jsonArray = new JSONArray(result);
            List<HomePopupBean> beanList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                HomePopupBean bean;
                JSONArray dataArray = object.getJSONArray("datas");
                String type = object.optString("type");
                bean = new HomePopupBean();
                bean.setType(type);
                List<HomePopupBean.HomeInnerBean> popupList = new ArrayList<>();
                for (int j = 0; j < dataArray.length(); j++) {
                    JSONObject object1 = dataArray.getJSONObject(j);
                    HomePopupBean.HomeInnerBean popupBean = new HomePopupBean.HomeInnerBean();
                    popupBean.setId(object1.optInt("id"));
                    popupBean.setName(object1.optString("name"));
                    // Marks just one item as clicked: the first entry of the first group. For
                    // example, with groups [[5,6],[7]], only the item with id 5 is clicked.
                    popupBean.setClick(i == 0 && j == 0);
                    popupBean.setShortName(object1.optString("shortName"));
                    popupList.add(popupBean);
                }
                bean.setDataList(popupList);
                beanList.add(bean);
            }
            // An empty array still succeeds with an empty list, and the activity then shows its
            // no-report view.
            callBack.onSuccess(beanList);
        } catch (JSONException e) {
            callBack.onFail("访问出错");
        }
    }

    /**
     * 获取购买课程标题
     *
     * @param context    context
     * @param categoryId categoryId
     * @param callBack   回调
     */
    @Override
    public void getSubjectData(Context context, int categoryId, OnHttpCallBack<List<TabLayoutTitleBean>> callBack) {
        // The body is a JSON object holding only categoryId. If building it throws, the exception
        // is printed and no request is made, so callBack receives neither success nor failure.
        try {
            JSONObject object = new JSONObject();
            object.put("categoryId", categoryId);
            new MyHttpUtil().getDataNotSame(false, context,
                    "/member/media/study",
                    "/education/subject/user_buy_subject",
                    object,
                    new OnHttpCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            parseSubjectTitleJson(result, callBack);//解析标题数据
                        }

                        @Override
                        public void onFail(String msg) {
                            callBack.onFail(msg);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析标题Json数据
     *
     * @param result   result
     * @param callBack 回调
     */
    private void parseSubjectTitleJson(String result, OnHttpCallBack<List<TabLayoutTitleBean>> callBack) {
        // Each array element becomes a tab, with "subject_name" as its title and "id" as its id.
        // Missing fields give "" and 0.
        try {
            JSONArray jsonArray = new JSONArray(result);
            List<TabLayoutTitleBean> beanList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                TabLayoutTitleBean bean = new TabLayoutTitleBean();
                bean.setTitle(object.optString("subject_name"));
                bean.setId(object.optInt("id"));
                beanList.add(bean);
            }
            callBack.onSuccess(beanList);
        } catch (JSONException e) {
            callBack.onFail("访问出错");
        }
    }

}
