/*
 * Sends one exercise record to the server as JSON. The record's fields are copied into a
 * JSONObject, and topicBankType is always set to 1. The object is handed to
 * MyHttpUtil.getDataNotSame with two path strings. When that call succeeds, the raw response
 * string goes to the caller's callback.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.chapterexercise;

import android.content.Context;

import com.ixraria.zhuchengjiaoyu.bean.DoExerciseRecordBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseModel implements ExerciseContract.IExerciseModel {
    @Override
    public void upDoExerciseRecord(Context context, DoExerciseRecordBean recordBean, OnHttpCallBack<String> onHttpCallBack) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("topicBank", recordBean.getTopicBankId());
            jsonObject.put("topicId", recordBean.getTopicId());
            jsonObject.put("answer", recordBean.getAnswer());
            jsonObject.put("result", recordBean.getResult());
            jsonObject.put("score", recordBean.getScore());
            // This value is a constant, not taken from the bean, so every record sent from here
            // carries topicBankType 1.
            jsonObject.put("topicBankType", 1);
            // The true flag and both paths go to MyHttpUtil unchanged; what they select is decided
            // inside that class.
            new MyHttpUtil().getDataNotSame(true, context
                    , "/member/topic/study", "/resources/topic/add_user_topic_record"

                    , jsonObject, new OnHttpCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // The result is passed on unparsed, so the presenter and view get the
                            // same string the HTTP helper produced.
                            onHttpCallBack.onSuccess(result);
                        }

                        @Override
                        public void onFail(String result) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
