/*
 * Fetches one page of questions for a given status and turns the reply's "datas" array into
 * AnsweredBean objects for the callback. The request JSON carries the status, a fixed page size of
 * 10 and the page number. MyHttpUtil is given two endpoint paths and returns the raw response
 * string. A response that cannot be parsed is reported as a failure message, while a missing or
 * empty array gives an empty list through onSuccess.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.answerquestion.answerornot;

import android.content.Context;

import com.google.gson.Gson;
import com.ixraria.zhuchengjiaoyu.bean.AnsweredBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnsweredModel implements AnsweredContract.IAlreadyAnsweredModel {
    /**
     * status 为 1已答疑问题 和status为 0 未答疑问题 共享同样的参数
     * @param status
     * @param showLoading
     * @param mContext
     * @param pageNum
     * @param callBack
     */
    @Override
    public void getAnsweredData(boolean showLoading, Context mContext, Integer status,Integer pageNum, OnHttpCallBack<List<AnsweredBean>> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("staus",status);
            // Page size is fixed at 10 for every request.
            jsonObject.put("pageSize",10);
            jsonObject.put("pageNum",pageNum);
            MyHttpUtil myHttpUtil = new MyHttpUtil();
            myHttpUtil.getDataNotSame(showLoading, mContext, "/member/problems/select", "/user/problems/select", jsonObject, new OnHttpCallBack<String>() {

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.optJSONArray("datas");
                        List<AnsweredBean> answeredBeen = new ArrayList<>();
                        // A missing or empty array still reaches onSuccess, with an empty list.
                        if (jsonArray != null){
                            if (jsonArray.length()>0){
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.optJSONObject(i);
                                    // Each element is turned back into JSON text and mapped onto
                                    // AnsweredBean by Gson.
                                    AnsweredBean answeredBean = new Gson().fromJson(object+"",AnsweredBean.class);
                                    answeredBeen.add(answeredBean);
                                }
                            }
                        }
                        callBack.onSuccess(answeredBeen);
                    } catch (JSONException e) {
                        // Malformed response JSON is reported through onFail instead of onSuccess.
                        callBack.onFail("访问出错");
                    }
                }

                @Override
                public void onFail(String message) {
                    callBack.onFail(message);
                }
            });
        } catch (Exception e) {
            // Exceptions raised while building or sending the request are printed here.
            e.printStackTrace();
        }

    }


}
