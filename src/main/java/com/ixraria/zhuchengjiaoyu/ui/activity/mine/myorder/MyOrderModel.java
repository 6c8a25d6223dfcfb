/*
 * Fetches one page of the user's orders from "/member/order/list" through MyHttpUtil. It turns the
 * JSON reply into a list of MyOrderBean and delivers the list, or an error message, to the
 * caller's callback.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.myorder;

import android.content.Context;

import com.ixraria.zhuchengjiaoyu.bean.MyOrderBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderModel implements MyOrderContract.IMyOrderModel {

    @Override
    public void getMyOrderInfo(boolean byUser, Context context, int page, OnHttpCallBack<List<MyOrderBean>> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageNum", page);
            // Page size is fixed at 10. The page number comes from the caller, which uses 1 for
            // the first page.
            jsonObject.put("pageSize", 10);
            // byUser, the context and the path are passed straight to MyHttpUtil. A successful raw
            // response string is parsed, and failure messages are forwarded unchanged.
            new MyHttpUtil().getDataNotSame(byUser, context, "/member/order/list", "/member/order/list", jsonObject, new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String rp) {
                    parseMyOrderJson(rp, callBack);
                }

                @Override
                public void onFail(String msg) {
                    callBack.onFail(msg);
                }
            });
        } catch (JSONException e) {
            // A JSONException while building the request body is only printed, and neither
            // callback method is called.
            e.printStackTrace();
        }

    }


    private void parseMyOrderJson(String json, OnHttpCallBack<List<MyOrderBean>> callBack) {
        try {
            List<MyOrderBean> list = new ArrayList<>();
            JSONObject object = new JSONObject(json);
            // "datas" and each item's "classList" are required, so if either is missing the whole
            // page fails with onFail("访问出错"). Other fields use opt reads, which give 0 or an empty
            // string when absent.
            JSONArray array = object.getJSONArray("datas");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                MyOrderBean bean = new MyOrderBean();
                bean.setId(jsonObject.optInt("id"));
                bean.setMoney(jsonObject.optInt("payMoney"));
                // Only the exact string "YES" counts as true, so "yes" or a missing key gives
                // false; the same holds for isConfirm.
                bean.setMianshou(jsonObject.optString("isFaceTeaching").equals("YES"));
                bean.setPhone(jsonObject.optString("userPhone"));
                bean.setTime(jsonObject.optString("expireDate"));
                bean.setUsername(jsonObject.optString("userName"));
                bean.setSureOrNot(jsonObject.optString("isConfirm").equals("YES"));
                JSONArray classList = jsonObject.getJSONArray("classList");
                List<String> subjects = new ArrayList<>();
                for (int j = 0; j < classList.length(); j++) {
                    JSONObject jo = classList.getJSONObject(j);
                    // Each class entry supplies only its "name"; an entry without one adds an
                    // empty string.
                    String content = jo.optString("name");
                    subjects.add(content);
                }
                bean.setClassList(subjects);
                list.add(bean);
            }
            callBack.onSuccess(list);

        } catch (JSONException e) {
            callBack.onFail("访问出错");
        }
    }
}
