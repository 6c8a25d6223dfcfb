/*
 * Fetches and deletes the member's system messages over HTTP through MyHttpUtil and turns the list
 * reply into SystemMsgBean objects. getSystemMsg sends the page number with a fixed page size of
 * 10. It hands the raw reply to parseSystemMsgJson, which reports either the parsed list or a
 * fixed failure text to the caller's callback. deleteMsg posts one message id and reports success
 * with an empty string. Network failures are passed through unchanged.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.systemmsg;

import android.content.Context;

import com.ixraria.zhuchengjiaoyu.bean.SystemMsgBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemMsgModel implements SystemMsgContract.ISystemMsgModel {

    @Override
    public void getSystemMsg(Context context, int page, OnHttpCallBack<List<SystemMsgBean>> callBack) {
        try {
            JSONObject object = new JSONObject();
            // The page number comes from the activity and starts at 1.
            object.put("pageNum", page);
            object.put("pageSize", 10);
            new MyHttpUtil().getDataNotSame(false, context, "/member/message/list", "/member/message/list", object, new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    parseSystemMsgJson(data, callBack);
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

    private void parseSystemMsgJson(String data, OnHttpCallBack<List<SystemMsgBean>> callBack) {
        try {
            JSONObject object = new JSONObject(data);
            // Reply data that is not JSON, or that has no datas array, throws JSONException and is
            // reported as 访问出错 instead of a list.
            JSONArray jsonArray = object.getJSONArray("datas");
            List<SystemMsgBean> systemMsgList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObjectMsg = jsonArray.getJSONObject(i);
                SystemMsgBean bean = new SystemMsgBean();
                // The opt getters supply defaults for missing fields: 0 for id and an empty string
                // for text, so a missing messageType reaches the default branch of the activity's
                // switch.
                bean.setId(jsonObjectMsg.optInt("id"));
                bean.setTime(jsonObjectMsg.optString("sendDate"));
                bean.setTitle(jsonObjectMsg.optString("title"));
                bean.setContent(jsonObjectMsg.optString("content"));
                bean.setUrl(jsonObjectMsg.optString("url"));
                bean.setMessageType(jsonObjectMsg.optString("messageType"));
                // Only the exact text YES marks a message read; a missing field or any other value
                // counts as unread.
                bean.setReadOrNot(jsonObjectMsg.optString("viewState").equals("YES"));
                systemMsgList.add(bean);
            }
            callBack.onSuccess(systemMsgList);
        } catch (JSONException e) {
            callBack.onFail("访问出错");
        }
    }

    @Override
    public void deleteMsg(Context context, int id, OnHttpCallBack<String> callBack) {
        try {
            JSONObject object = new JSONObject();
            // The request body carries the single id under the key schoolMessage.
            object.put("schoolMessage", id);
            new MyHttpUtil().getDataNotSame(true, context, "/member/message/list", "/member/message/deleteMessage", object, new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    // The reply body is ignored; success only tells the presenter to remove the
                    // row.
                    callBack.onSuccess("");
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

}
