/*
 * Fetches the trial question banks for a subject over HTTP and turns the JSON array reply into
 * OldSimulationBean objects. getTestData sends the subject id. The response string then goes to
 * parseTopicDataJson, which reports either the bean list or a failure message to the caller's
 * callback.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.home.onlinetest;

import android.content.Context;

import com.ixraria.zhuchengjiaoyu.bean.OldSimulationBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineTestModel implements OnlineTestContract.IOnlineTestModel {


    @Override
    public void getTestData(Context context, int subjectId, OnHttpCallBack<List<OldSimulationBean>> callBack) {
        JSONObject jsonObject = null;
        // Only the put can throw here; in that case the stack trace is printed and the callback is
        // never called.
        try {
            jsonObject = new JSONObject();
            jsonObject.put("subjectId", subjectId);
            new MyHttpUtil().getHomeData(
                    false,
                    context,
                    jsonObject,
                    "/resources/topic_bank/get_trial_topic_bank",
                    new OnHttpCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            parseTopicDataJson(data, callBack);
                        }

                        @Override
                        public void onFail(String msg) {
                            callBack.onFail(msg);
                        }
                    }
            );


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseTopicDataJson(String json, OnHttpCallBack<List<OldSimulationBean>> callBack) {
        try {
            List<OldSimulationBean> beanList = new ArrayList<>();
            // The reply must be a JSON array of objects; a body that is not an array, or any
            // element that is not an object, ends in onFail with a generic message.
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                OldSimulationBean bean = new OldSimulationBean();
                // The opt getters default missing fields to 0 or an empty string, so an element
                // {"id":5} gives id 5, score 0 and title "".
                bean.setId(object.optInt("id"));
                bean.setEasyType(object.optInt("easyType"));
                // The "year" field is stored as the head line.
                bean.setHeadLine(object.optString("year"));
                bean.setScore(object.optInt("score"));
                bean.setTitle(object.optString("title"));
                bean.setTopicBankType(object.optInt("topicBankType"));
                bean.setViewers(object.optInt("viewers"));
                bean.setHomeTest(true);
                beanList.add(bean);
            }
            // An empty array still counts as success and yields an empty list.
            callBack.onSuccess(beanList);
        } catch (JSONException e) {
            callBack.onFail("访问出错");
        }
    }

}
