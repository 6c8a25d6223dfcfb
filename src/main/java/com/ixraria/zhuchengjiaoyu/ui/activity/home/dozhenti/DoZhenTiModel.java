/*
 * Runs the network requests for the exercise screen through MyHttpUtil, each with a request body
 * built as a JSONObject, and turns the question-list response into DoZhenTiBean objects.
 * getZhenTiData picks one of two endpoints based on isHomeTest. Both responses then go to
 * parseZhentiJson, which reports either the full list or a fixed error message to the caller's
 * callback. The other methods post viewer counts, answer records, collection changes and exam
 * records. Some ignore the response and some forward only success. When building a body throws,
 * the exception is printed and swallowed, and no callback is invoked.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.dozhenti;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixraria.zhuchengjiaoyu.bean.CaseAnalysisItemBean;
import com.ixraria.zhuchengjiaoyu.bean.DoExerciseRecordBean;
import com.ixraria.zhuchengjiaoyu.bean.DoZhenTiBean;
import com.ixraria.zhuchengjiaoyu.bean.OldSimulationBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoZhenTiModel implements DoZhenTiContract.zhentiModel {

    @Override
    public void getZhenTiData(Context context, OldSimulationBean simulationBean, final OnHttpCallBack<List<DoZhenTiBean>> callBack) {
        try {
            // The home-test branch sends topicBankType and uses getHomeData with one path. The
            // other branch sends type, the record id under the key "id" and state, and uses
            // getDataNotSame with two paths.
            if (simulationBean.isHomeTest()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("topicBank", simulationBean.getId());

                jsonObject.put("topicBankType", simulationBean.getTopicBankType());
                // Only page 1 is requested, with a page size of 1000. No later page is ever
                // fetched.
                jsonObject.put("pageSize", 1000);
                jsonObject.put("pageNum", 1);

                MyHttpUtil myHttpUtil = new MyHttpUtil();
                myHttpUtil.getHomeData(false, context, jsonObject, "/resources/topic/get_trial_topic", new OnHttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        parseZhentiJson(data, callBack);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        callBack.onFail(errMsg);
                    }
                });
            }else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("topicBank", simulationBean.getId());
                jsonObject.put("type", simulationBean.getType());
                jsonObject.put("pageSize", 1000);
                jsonObject.put("pageNum", 1);
                jsonObject.put("id", simulationBean.getRecordId());
                jsonObject.put("state", simulationBean.getState());
                MyHttpUtil myHttpUtil = new MyHttpUtil();
                myHttpUtil.getDataNotSame(false, context, "/member/topic/study",
                        "/resources/topic/get_topic_by_topic_bank", jsonObject, new OnHttpCallBack<String>() {
                            @Override
                            public void onSuccess(String data) {
                                parseZhentiJson(data, callBack);
                            }

                            @Override
                            public void onFail(String errMsg) {
                                callBack.onFail(errMsg);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Expects a top-level object with a "datas" array. If the array or the JSON itself is missing,
     * getJSONArray or the constructor throws a JSONException, which becomes onFail with a fixed
     * message. Each item is read with opt methods, so an absent field becomes 0, an empty string,
     * or NaN for the score instead of failing the whole list.
     */
    private void parseZhentiJson(String data, OnHttpCallBack<List<DoZhenTiBean>> callBack) {
        try {
            JSONObject jsonData = new JSONObject(data);
            JSONArray jsonArray = jsonData.getJSONArray("datas");
            List<DoZhenTiBean> zhenTiBeans = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++){
                JSONObject subjectJson = jsonArray.getJSONObject(i);
                DoZhenTiBean zhenTiBean = new DoZhenTiBean();
                zhenTiBean.setId(subjectJson.optInt("id"));
                zhenTiBean.setTitle(subjectJson.optString("title"));
                // The server's "answer" becomes the bean's right answer, while "describe" is
                // stored as the bean's answer. The user's own answer comes from "userAnswer"
                // instead.
                zhenTiBean.setRightAnswer(subjectJson.optString("answer"));
                zhenTiBean.setSubjectType(subjectJson.optInt("topicType"));
                zhenTiBean.setAnswer(subjectJson.optString("describe"));
                zhenTiBean.setState(subjectJson.optInt("state"));
                zhenTiBean.setAnalysisAnswer(subjectJson.optString("topicResolve"));
                zhenTiBean.setUserAnswer(subjectJson.optString("userAnswer"));//用户答案
                zhenTiBean.setImageDomain(subjectJson.optString("imageDomain"));//图片的域名
                zhenTiBean.setNeedExplain(subjectJson.optInt("needExplain"));//是否需要专业讲解
                // optDouble returns NaN when "score" is absent, not 0. Code that sums scores must
                // allow for this.
                zhenTiBean.setScore(subjectJson.optDouble("score"));//分数
                zhenTiBean.setResult(subjectJson.optInt("result"));
                // topicList arrives as a JSON string and is parsed with Gson into
                // CaseAnalysisItemBean items. A missing topicList gives Gson an empty string,
                // which yields null rather than an empty list.
                String topicList = subjectJson.optString("topicList");
                Type lenthType = new TypeToken<List<CaseAnalysisItemBean>>(){}.getType();
                List<CaseAnalysisItemBean> list = new Gson().fromJson(topicList, lenthType);

                zhenTiBean.setTopicList(list);
                zhenTiBeans.add(zhenTiBean);
            }
            // Called once with the whole list. An empty "datas" array still succeeds, with an
            // empty list.
            callBack.onSuccess(zhenTiBeans);
        } catch (JSONException e) {
            callBack.onFail("访问出错");
        }


    }

    @Override
    public void addDoExerciseNum(Context context, int zhentiId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("topicBankId", zhentiId);
            MyHttpUtil myHttpUtil = new MyHttpUtil();
            myHttpUtil.getDataNotSame(true, context, "/member/topic/study",
                    "/resources/topic_bank/add_topic_bank_viewers", jsonObject, new OnHttpCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {

                        }

                        @Override
                        public void onFail(String errMsg) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void upDoExerciseRecord(Context context, DoExerciseRecordBean doExerciseRecordBean, final OnHttpCallBack<String> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("topicBank", doExerciseRecordBean.getTopicBankId());
            jsonObject.put("topicId", doExerciseRecordBean.getTopicId());
            jsonObject.put("answer", doExerciseRecordBean.getAnswer());
            jsonObject.put("result", doExerciseRecordBean.getResult());
            jsonObject.put("score", doExerciseRecordBean.getScore());
            jsonObject.put("topicBankType",doExerciseRecordBean.getTopicBankType());
            MyHttpUtil myHttpUtil = new MyHttpUtil();
            myHttpUtil.getDataNotSame(true, context, "/member/topic/study",
                    "/resources/topic/add_user_topic_record", jsonObject, new OnHttpCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            callBack.onSuccess(data);
                        }

                        @Override
                        public void onFail(String errMsg) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void joinCollection(Context context, int topicBank, int topicId, int state, final OnHttpCallBack<String> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("topicBank", topicBank);
            jsonObject.put("topicId", topicId);
            jsonObject.put("state", state);
            MyHttpUtil myHttpUtil = new MyHttpUtil();
            myHttpUtil.getDataNotSame(true, context, "/member/topic/study",
                    "/resources/topic/add_user_collection", jsonObject, new OnHttpCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            callBack.onSuccess(data);
                        }

                        @Override
                        public void onFail(String errMsg) {
                            callBack.onFail(errMsg);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveExamRecord(Context context, int topicBankId, int time) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("topicBankId", topicBankId);
            jsonObject.put("time", time / 1000);
            MyHttpUtil myHttpUtil = new MyHttpUtil();
            myHttpUtil.getDataNotSame(true, context, "/member/topic/study",
                    "/resources/topic_bank/add_topic_bank_record", jsonObject, new OnHttpCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {

                        }

                        @Override
                        public void onFail(String errMsg) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addFinishExamRecord(Context context, int topicBank, final OnHttpCallBack<String> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("topicBank", topicBank);
            jsonObject.put("topicId", -1);
            jsonObject.put("answer", -1);
            jsonObject.put("result", -1);
            jsonObject.put("state", 1);
            jsonObject.put("topicBankType", -1);
            MyHttpUtil myHttpUtil = new MyHttpUtil();
            myHttpUtil.getDataNotSame(true, context, "/member/topic/study", "/resources/topic/add_user_topic_record",
                    jsonObject, new OnHttpCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            callBack.onSuccess(data);
                        }

                        @Override
                        public void onFail(String errMsg) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
