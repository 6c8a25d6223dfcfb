/*
 * Fetches one subject's question banks over HTTP and turns the JSON reply into OldSimulationBean
 * objects. getSubjectData builds a request with the subject id, the "OLD_EXAM"/"SIMULATION" type
 * and a single 1000-item page. It hands the request to MyHttpUtil along with two paths and the
 * isAll flag. A successful reply goes to parseJson, which reports either the bean list or a fixed
 * error message through the caller's callback; transport errors pass through unchanged.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.oldsimulationexam;

import android.content.Context;

import com.ixraria.zhuchengjiaoyu.bean.OldSimulationBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OldSimulationModel implements OldSimulationContract.SimulationModel {
    @Override
    public void getSubjectData(boolean isAll,Context context, int subjectId, String type,final OnHttpCallBack<List<OldSimulationBean>> onHttpCallBack) {
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("subjectId",subjectId);
            jsonObject.put("type",type);
            // Page 1 with size 1000 fetches everything at once, which is why the screen has no
            // load-more.
            jsonObject.put("pageNum","1");
            jsonObject.put("pageSize","1000");
            // isAll is forwarded unchanged; this class does not decide what it selects.
            new MyHttpUtil().getDataNotSame(isAll,context, "/member/topic/study", "/resources/topic_bank/get_bank_by_subjectId", jsonObject, new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    parseJson(result,onHttpCallBack);
                }

                @Override
                public void onFail(String errMsg) {
                    onHttpCallBack.onFail(errMsg);
                }
            });
        } catch (JSONException e) {
            // Here the error is only printed, and neither callback method is called.
            e.printStackTrace();
        }
    }

    private void parseJson(String result,OnHttpCallBack<List<OldSimulationBean>> onHttpCallBack) {
        try {
            JSONObject jsonObject=new JSONObject(result);
            // A reply without "datas", or with a value that does not parse as an array, throws and
            // ends in onFail.
            JSONArray newKnowledgeArray=new JSONArray(jsonObject.get("datas").toString());
            List<OldSimulationBean> simulationArrayList=new ArrayList<>();
            for(int i=0;i<newKnowledgeArray.length();i++){
                OldSimulationBean simulationBean=new OldSimulationBean();
                JSONObject jsonObject1=newKnowledgeArray.getJSONObject(i);
                // The opt readers fill missing fields with defaults: 0 for ints, an empty string
                // for strings and NaN for doubles. So a bank without topicBankState counts as
                // state 0 and opens in fresh mode on the list screen.
                simulationBean.setId(jsonObject1.optInt("id"));
                simulationBean.setTopicNum(jsonObject1.optInt("topicNum"));
                simulationBean.setRightNum(jsonObject1.optInt("rightNum"));
                simulationBean.setFinishNum(jsonObject1.optInt("finishNum"));
                simulationBean.setTitle(jsonObject1.optString("title"));
                // The headline comes from the "year" field.
                simulationBean.setHeadLine(jsonObject1.optString("year"));
                simulationBean.setViewers(jsonObject1.optInt("viewers"));
                simulationBean.setEasyType(jsonObject1.optInt("easyType"));
                simulationBean.setScore(jsonObject1.optInt("score"));
                simulationBean.setDuration(jsonObject1.optInt("duration"));
                simulationBean.setTopicBankState(jsonObject1.optInt("topicBankState"));
                simulationBean.setUserScore(jsonObject1.optDouble("userScore"));
                simulationArrayList.add(simulationBean);
            }
            onHttpCallBack.onSuccess(simulationArrayList);
        } catch (JSONException e) {
            // Any parse failure, including a bad entry partway through, drops the whole list and
            // reports this one fixed message.
            onHttpCallBack.onFail("访问出错");
        }

    }
}
