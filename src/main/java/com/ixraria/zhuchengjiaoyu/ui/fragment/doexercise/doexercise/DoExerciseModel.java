/*
 * Fetches two lists from the server and turns their JSON into beans: popup groups of intention
 * entries and subject tab titles. Each public method builds a JSON body and sends it through
 * MyHttpUtil.getDataNotSame with a pair of paths. On success the raw response string goes to a
 * private parser, which reports either the built list or a fixed error message to the caller's
 * callback. Transport failures are passed through unchanged.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.doexercise;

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

public class DoExerciseModel implements DoExerciseContract.IDoModel {
    /**
     * Sends a body with type 2 and passes the isDialog flag through to the HTTP helper. If
     * building the body throws, the exception is only printed and callBack is never called.
     */
    @Override
    public void getPopupData(boolean isDialog, Context context, final OnHttpCallBack<List<HomePopupBean>> callBack) {
        try {
            JSONObject object = new JSONObject();
            object.put("type", 2);
            MyHttpUtil httpUtil = new MyHttpUtil();
            httpUtil.getDataNotSame(isDialog, context, "/member/topic/study", "/education/intention/user_intention",
                    object, new OnHttpCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            parsePopupJson(s, callBack);
                        }

                        @Override
                        public void onFail(String s) {
                            callBack.onFail(s);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Expects a top-level JSON array of groups, each with a "datas" array. Any JSONException, such
     * as a missing "datas" key, discards everything parsed so far and reports a single failure. An
     * empty array yields an empty list through onSuccess.
     */
    private void parsePopupJson(String s, OnHttpCallBack<List<HomePopupBean>> callBack) {
        try {
            JSONArray dataArray = new JSONArray(s);
            List<HomePopupBean> popupList = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataObj = dataArray.getJSONObject(i);
                JSONArray array = dataObj.getJSONArray("datas");
                // optString gives an empty string when "type" is absent, so a group without it is
                // still kept.
                String type = dataObj.optString("type");
                HomePopupBean popupBean = new HomePopupBean();
                popupBean.setType(type);
                List<HomePopupBean.HomeInnerBean> innerList = new ArrayList<>();
                for (int j = 0; j < array.length(); j++) {
                    JSONObject object = array.getJSONObject(j);
                    HomePopupBean.HomeInnerBean innerBean = new HomePopupBean.HomeInnerBean();
                    innerBean.setId(object.optInt("id"));
                    innerBean.setName(object.optString("name"));
                    // Marks only the first item of the first group as clicked. For two groups of
                    // three items, only group 0, item 0 is true, so at most one entry starts
                    // selected.
                    innerBean.setClick(i == 0 && j == 0);
                    innerList.add(innerBean);
                }
                popupBean.setDataList(innerList);
                popupList.add(popupBean);

            }
            callBack.onSuccess(popupList);
        } catch (JSONException e) {
            callBack.onFail("访问出错");
        }

    }

    /**
     * Uses the same request shape as getPopupData, with categoryId added and the dialog flag fixed
     * to false. As there, an exception while building the body leaves the callback uncalled.
     */
    @Override
    public void getTabLayoutTitle(Context context, int categoryId, final OnHttpCallBack<List<TabLayoutTitleBean>> callBack) {
        try {
            JSONObject object = new JSONObject();
            object.put("categoryId", categoryId);
            object.put("type", 2);
            MyHttpUtil httpUtil = new MyHttpUtil();
            httpUtil.getDataNotSame(false, context, "/member/topic/study", "/education/subject/user_subject",
                    object, new OnHttpCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            parseTitleJson(s, callBack);
                        }

                        @Override
                        public void onFail(String s) {
                            callBack.onFail(s);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads a flat JSON array. The id falls back to 0 and the title to an empty string when a key
     * is missing. A non-object element or malformed JSON ends in onFail.
     */
    private void parseTitleJson(String s, OnHttpCallBack<List<TabLayoutTitleBean>> callBack) {
        try {
            JSONArray dataArray = new JSONArray(s);
            List<TabLayoutTitleBean> titleList = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                TabLayoutTitleBean tabLayoutTitleBean = new TabLayoutTitleBean();
                JSONObject object = dataArray.getJSONObject(i);
                tabLayoutTitleBean.setId(object.optInt("id"));
                tabLayoutTitleBean.setTitle(object.optString("subject_name"));
                titleList.add(tabLayoutTitleBean);
            }
            callBack.onSuccess(titleList);
        } catch (JSONException e) {
            callBack.onFail("访问出错");
        }

    }
}
