/*
 * Fetches and edits a user's practice questions over HTTP for the chapter-exercise screen.
 * getExerciseData builds a JSON request from a TopicDataBean, picks one of two endpoints, and
 * hands the raw response to parseExerciseJson. That method turns each entry of the "datas" array
 * into a ChapterExerciseBean and reports the list through the caller's callback. joinCollection
 * and deleteTopic send single-topic requests and pass the raw response string or error straight
 * through. No state is kept between calls, and each call builds its own MyHttpUtil.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.chapterexercise;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixraria.zhuchengjiaoyu.bean.CaseAnalysisItemBean;
import com.ixraria.zhuchengjiaoyu.bean.ChapterExerciseBean;
import com.ixraria.zhuchengjiaoyu.bean.TopicDataBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterExerciseModel implements ChapterExerciseContract.IChapterExerciseModel {
    @Override
    public void getExerciseData(Context cxt, TopicDataBean topicDataBean, OnHttpCallBack<List<ChapterExerciseBean>> callBack) {
        try {
            JSONObject pa = new JSONObject();
            pa.put("topicBank", topicDataBean.getTopicBankId());
            pa.put("subjectId", topicDataBean.getSubjectId());
            // Asks for page 1 with a size of 1000, so everything the caller receives comes from
            // this single page.
            pa.put("pageSize", 1000);
            pa.put("pageNum", 1);
            String action;
            // Chapter practice sends the bank type, the record id and the state set by the chapter
            // list (1, 2 or 3 from ChooseChapterActivity). Otherwise the request goes to the
            // user's error and collection topics and sends type plus topicBankType instead.
            if (topicDataBean.isChapterExercise()) {
                pa.put("type", topicDataBean.getTopicBankType());
                pa.put("state", topicDataBean.getState());
                pa.put("id", topicDataBean.getRecordId());
                action = "/resources/topic/get_topic_by_topic_bank";
            } else {
                pa.put("type", topicDataBean.getType());
                pa.put("topicBankType", topicDataBean.getTopicBankType());
                action = "/resources/topic/get_user_error_collection_topic_by_topic_bank";
            }
            new MyHttpUtil().getDataNotSame(false,cxt, "/member/topic/study", action, pa, new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    // Parsing runs inside the success callback, so the caller's onSuccess only
                    // runs once the body has been turned into beans.
                    parseExerciseJson(data, callBack);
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

    /**
     * Builds beans from the "datas" array. A missing or non-array "datas", or a non-object entry,
     * throws JSONException, and the caller then gets a fixed error message instead of a partial
     * list. Missing fields inside an entry do not fail: optInt gives 0 and optString gives an
     * empty string.
     */
    private void parseExerciseJson(String json, OnHttpCallBack<List<ChapterExerciseBean>> call) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray datas = jsonObject.getJSONArray("datas");
            List<ChapterExerciseBean> list = new ArrayList<>();
            for (int i = 0; i < datas.length(); i++) {
                JSONObject object = datas.getJSONObject(i);
                ChapterExerciseBean bean = new ChapterExerciseBean();
                bean.setId(object.optInt("id"));
                // The title and describe keys each fill two bean fields: title goes to subject and
                // title, and describe goes to answer and describe.
                bean.setSubject(object.optString("title"));
                bean.setRightAnswer(object.optString("answer"));
                bean.setSubjectType(object.optInt("topicType"));
                bean.setAnalysisAnswer(object.optString("topicResolve"));
                bean.setAnswer(object.optString("describe"));
                bean.setState(object.optInt("state"));
                bean.setResult(object.optInt("result"));
                bean.setUserAnswer(object.optString("userAnswer"));
                bean.setImageDomain(object.optString("imageDomain"));
                bean.setDescribe(object.optString("describe"));
                bean.setTitle(object.optString("title"));
                bean.setNeedExplain(object.optInt("needExplain"));
                // Each entry's topicList is read from its string form with Gson into a list of
                // case-analysis sub-items.
                List<CaseAnalysisItemBean> caseList = new Gson().fromJson(object.optString("topicList"), new TypeToken<List<CaseAnalysisItemBean>>() {
                }.getType());
                bean.setTopicList(caseList);
                list.add(bean);
            }
            // When "datas" is an empty array the callback still succeeds, with an empty list.
            call.onSuccess(list);
        } catch (JSONException e) {
            call.onFail("访问出错");
        }
    }

    @Override
    public void joinCollection(Context cxt,int topicBankId, int topicId, int state, OnHttpCallBack<String> callBack) {
        try {
            JSONObject pa = new JSONObject();
            pa.put("topicBank", topicBankId);
            pa.put("topicId", topicId);
            pa.put("state", state);
            // Sends topicBank, topicId and state, and forwards the response string unparsed, so
            // the view must interpret it.
            new MyHttpUtil().getDataNotSame(true,cxt, "/member/topic/study", "/resources/topic/add_user_collection", pa, new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(data);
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

    @Override
    public void deleteTopic(Context cxt,TopicDataBean topicDataBean, OnHttpCallBack<String> callBack) {
        try {
            JSONObject pa = new JSONObject();
            pa.put("topicBank", topicDataBean.getTopicBankId());
            pa.put("topicId", topicDataBean.getTopicId());
            pa.put("type", topicDataBean.getType());
            // The ids and type come from the same TopicDataBean the view supplies for loading, so
            // the removal targets the topic set on that bean.
            new MyHttpUtil().getDataNotSame(true,cxt, "/member/topic/study", "/resources/topic/remove_error_collection", pa, new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(data);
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
}
