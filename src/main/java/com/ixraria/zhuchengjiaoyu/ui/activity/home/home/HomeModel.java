/*
 * Runs the home screen's network requests: a version check, an advertisement fetch, a push tag
 * lookup and the latest order. Each reply becomes a bean for a callback or a local side effect.
 * Each public method builds a request body, hands it to MyHttpUtil with a path, and parses the
 * string reply in a private helper. Version and order results go back through OnHttpCallBack, and
 * the parse helpers report a caught exception or an unusable reply as onFail with an empty
 * message. Advertisement data goes into the "ad" SharedPreferences file and the image download is
 * queued, while push tags go to TagAliasOperatorHelper. The model holds no fields.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.ixraria.zhuchengjiaoyu.bean.MyOrderBean;
import com.ixraria.zhuchengjiaoyu.bean.VersionBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.receiver.ExampleUtil;
import com.ixraria.zhuchengjiaoyu.receiver.TagAliasOperatorHelper;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.NetWorkUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeModel implements HomeContract.IHomeModel {

    @Override
    public void getVersion(Context context, OnHttpCallBack<VersionBean> callBack) {
        try {
            int version = Util.getVersionCode(context);
            // A version code of 0 ends the call before any request, and neither callback method is
            // invoked.
            if (version == 0) return;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("versionCode", version);
            jsonObject.put("sysType", 1);
            new MyHttpUtil().getHomeData(false, context, jsonObject, "/app/version/check_edition", new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String json) {
                    parseVersionJson(json, callBack);
                }

                @Override
                public void onFail(String msg) {
                    callBack.onFail(msg);
                }
            });
        } catch (JSONException e) {
            // A JSONException while building the body is only printed, and callBack receives no
            // result.
            e.printStackTrace();
        }
    }

    private void parseVersionJson(String json, OnHttpCallBack<VersionBean> callBack) {
        try {
            JSONObject object = new JSONObject(json);
            // A newState of "YES" yields no bean. It leaves through onFail with an empty message,
            // the same as a malformed reply.
            if (object.optString("newState").equals("YES")) {
                callBack.onFail("");
                return;
            }
            // optString gives an empty string for any missing key, so absent fields become empty
            // strings in the bean rather than errors.
            VersionBean bean = new VersionBean();
            bean.setUrl(object.optString("url"));
            bean.setForceUpdate(object.optString("forceUpdate"));
            bean.setUpdateLog(object.optString("updateLog"));
            bean.setVersionNo(object.optString("versionNo"));
            callBack.onSuccess(bean);
        } catch (Exception e) {
            callBack.onFail("");
        }
    }

    @Override
    public void getAdvert(Context context) {
        new MyHttpUtil().getHomeData(false, context, null, "/operate/advertising/get_effective_advertising", new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                parseAdvertJson(s,context);
            }

            // A failed request is ignored, so the stored "ad" preferences keep their previous
            // values.
            @Override
            public void onFail(String s) {

            }
        });
    }

    private void parseAdvertJson(String json,Context context){
        try {
            JSONObject object = new JSONObject(json);
            SharedPreferences pref = context.getSharedPreferences("ad", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            String imgUrl = object.optString("imageUrl");
            // optLong returns 0 when endDate is missing, and that 0 is stored under "time".
            long time = object.optLong("endDate");
            edit.putString("imageUrl", imgUrl);
            edit.putString("url", object.optString("url"));
            edit.putString("title", object.optString("title"));
            edit.putLong("time", time);
            // An empty path from getTagPath for this url is one of three conditions for starting a
            // new download. The other two are a non-empty url and an available network.
            String result = OkDownload.getInstance().getTagPath(imgUrl);
            if(!TextUtils.isEmpty(imgUrl))
                if(NetWorkUtil.isNetworkAvailable(context)) {
                    if (TextUtils.isEmpty(result)) {
                        // The image is always saved under the same fixed file name in
                        // Util.getRootPath.
                        OkDownload.request(imgUrl, OkGo.get(imgUrl))
                                .folder(Util.getRootPath(context))
                                .fileName("首页广告.jpg")
                                .save()
                                .start();
                    }
                }
            // The commit runs whether or not a download was started, so the stored values are
            // replaced whenever the reply parses as an object.
            edit.commit();
        }catch (Exception e){

        }
    }

    @Override
    public void getJpushTagId(Context context) {
        new MyHttpUtil().getDataSame(context, "/education/intention/user_intention_for_jpush", null, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                parsePushTagJson(json,context);
            }
            @Override
            public void onFail(String msg) {
            }

        });
    }

    /**
     * Joins the reply array into one string with a comma after each element: ["a","b"] becomes
     * "a,b,". An empty array gives "", which getTags turns into null, so no tag action is sent.
     */
    private void parsePushTagJson(String json,Context context){
        try {
            JSONArray array = new JSONArray(json);
            StringBuffer buffer = new StringBuffer();
            for(int i=0;i<array.length();i++){
                // The trailing comma is harmless, because split(",") in getTags drops trailing
                // empty pieces.
                buffer.append(array.optString(i)+",");
            }
            //极光TagId设置
            setTag(buffer.toString(),context);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setTag(String tag,Context context){
        // ","隔开的多个 转换成 Set 集合, Set集合里添加的就是标签
        Set<String> FavTag = getTags(tag);
        // The result is null when the string is empty, when any piece fails validation, or when no
        // tags remain; in each case nothing is sent.
        if (null == FavTag) return;
        TagAliasOperatorHelper.TagAliasBean mTagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        mTagAliasBean.action = 1;

        // The shared static sequence is incremented before use, so each tag request passes a new
        // sequence number to handleAction.
        TagAliasOperatorHelper.sequence++;
        mTagAliasBean.tags = FavTag;
        mTagAliasBean.isAliasAction = false;
        TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence, mTagAliasBean);
    }

    /**
     * One invalid piece rejects the whole set rather than being skipped. The LinkedHashSet keeps
     * first-seen order and drops duplicates: "a,b,a," yields {a, b}.
     */
    private Set<String> getTags(String tag){
        if (TextUtils.isEmpty(tag))
            return null;
        String[] orig = tag.split(",");
        Set<String> tags = new LinkedHashSet<String>();
        for (String sTagItme : orig) {
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                return null;
            }
            tags.add(sTagItme);
        }
        // Reached when the string holds only commas: "," splits into no pieces.
        if(tags.isEmpty()){
            return null;
        }
        return tags;
    }

    @Override
    public void getOrderData(Context context,OnHttpCallBack<MyOrderBean> callBack) {
        try {
            JSONObject object = new JSONObject();
            // Requests only the first page of ten orders; parsing looks only at the first entry.
            object.put("pageNum",1);
            object.put("pageSize",10);
            new MyHttpUtil().getDataNotSame(false, context, "/member/order/list","/member/order/list", object, new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String json) {
                    parseMyOrderJson(json, callBack);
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

    private void parseMyOrderJson(String json, OnHttpCallBack<MyOrderBean> callBack) {
        try {
            JSONObject object = new JSONObject(json);
            // getJSONArray throws when "datas" is missing or not an array, which ends in the catch
            // and onFail. An empty array is also reported as a failure.
            JSONArray dataArray = object.getJSONArray("datas");
            if (dataArray==null||dataArray.length()==0) {
                callBack.onFail("");
                return;
            }
            JSONObject obj = dataArray.getJSONObject(0);
            String isConfirm = obj.optString("isConfirm");
            // Only an order whose isConfirm is "NO" produces a bean. Any other value, including a
            // missing field read as "", goes to onFail.
            if (isConfirm.equals("NO")) {
                MyOrderBean order = new MyOrderBean();
                order.setId(obj.optInt("id"));
                order.setMoney(obj.optInt("payMoney"));
                // Any value other than "YES", including a missing one, gives false.
                order.setMianshou(obj.optString("isFaceTeaching").equals("YES") ? true : false);
                order.setPhone(obj.optString("userPhone"));
                order.setTime(obj.optString("expireDate"));
                order.setUsername(obj.optString("userName"));
                // isConfirm is "NO" inside this branch, so sureOrNot is always set to false here.
                order.setSureOrNot(isConfirm.equals("YES") ? true : false);
                // getJSONArray throws if classList is missing, so the whole order is reported as a
                // failure rather than as an empty class list.
                JSONArray classArray = obj.getJSONArray("classList");
                List<String> classStrList = new ArrayList<>();
                for (int i = 0; i < classArray.length(); i++) {
                    JSONObject objt = classArray.getJSONObject(i);
                    String className = objt.optString("name");
                    classStrList.add(className);
                }
                order.setClassList(classStrList);
                callBack.onSuccess(order);
            }else {
                callBack.onFail("");
            }
        } catch (Exception e) {
            callBack.onFail("");
        }
    }

}
