/*
 * Performs the network side of login, registration, password reset and SMS-code requests. Each
 * public method builds a JSON body from a UserInfo, sends it through a new MyHttpUtil to a fixed
 * path, and reports through the caller's OnHttpCallBack. A successful password or SMS login goes
 * through parseLoginJson, which stores the encrypted token, a key read from the token's middle
 * segment and the profile fields in the "userinfo" SharedPreferences, then signals success with an
 * empty string. Login-state queries that reach the server report through onSuccess, using -1 for a
 * failed request or an unparsable reply. A JSONException while building a body is only printed,
 * and the callback is then never called.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.mine.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ixraria.zhuchengjiaoyu.bean.UserInfo;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.AESUtils;
import com.ixraria.zhuchengjiaoyu.util.MD5Utils;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModel implements LoginContract.ILoginModel {

    /**
     * Asks the server for the login state of info's phone. The numeric result always goes to
     * callBack.onSuccess and never to onFail.
     */
    @Override
    public void getLoginState(Context context, UserInfo info, OnHttpCallBack<Integer> callBack) {
        try {
            JSONObject body = new JSONObject();
            body.put("phone", info.getPhone());
            body.put("source", "APP");
            MyHttpUtil httpUtil = new MyHttpUtil();
            httpUtil.getHomeData(false, context, body, "/auth/user/login_state", new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String json) {
                    parseLoginStateJson(json, callBack);
                }

                @Override
                public void onFail(String errorMsg) {

                    // A failed request is reported as state -1 through onSuccess, so callers
                    // detect failure by the value rather than by which callback runs.
                    callBack.onSuccess(-1);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseLoginStateJson(String json, OnHttpCallBack<Integer> callBack) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            // optInt yields 0 when loginState is absent or not numeric. For example, a reply of {}
            // reports state 0, while a reply that is not JSON at all reports -1 below.
            int state = jsonObj.optInt("loginState");
            callBack.onSuccess(state);
        } catch (JSONException e) {
            callBack.onSuccess(-1);
        }
    }


    @Override
    public void getCode(Context context, UserInfo info, OnHttpCallBack<String> callBack) {
        // Overload without a verification ticket; delegates with ticket set to null.
        getCode(context, info, null, callBack);
    }

    @Override
    public void getCode(Context context, UserInfo info, String ticket, final OnHttpCallBack<String> callBack) {
        MyHttpUtil myHttpUtil = new MyHttpUtil();
        // Phone and code type come from info, and ticket is passed as the last argument to
        // getSmsCode. Results are forwarded unchanged.
        myHttpUtil.getSmsCode(context, info.getPhone(), info.getCodeType(), "/system/sms/send", new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                callBack.onSuccess(s);
            }

            @Override
            public void onFail(String errorMsg) {
                callBack.onFail(errorMsg);
            }
        }, ticket);
    }

    @Override
    public void login(Context context, UserInfo info, OnHttpCallBack<String> callBack) {
        login(context, info, callBack, null);
    }

    @Override
    public void login(Context context, UserInfo info, OnHttpCallBack<String> callBack, String ticket) {
        try {
            JSONObject body = new JSONObject();
            body.put("phone", info.getPhone());
            body.put("source", "APP");
            // When isPwdOrSmsLogin is true, the request goes to /auth/user/login with an
            // MD5Utils-encoded password, regId and loginType. When it is false, it goes to
            // /auth/user/sms_login with only phone, source and the SMS code.
            if (info.isPwdOrSmsLogin()) {//密码登录
                body.put("password", MD5Utils.encode(info.getPwd()));
                body.put("regId", info.getRegId());
                int loginType = info.getLoginType();
                body.put("loginType", loginType);
                // Only loginType 1 also carries the SMS code; any other loginType sends the
                // password without a code.
                if (loginType == 1)
                    body.put("code", info.getCode());
                MyHttpUtil httpUtil = new MyHttpUtil();
                httpUtil.getHomeData(false, context, body, "/auth/user/login", new OnHttpCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        // Both login paths share parseLoginJson, so they store the same session
                        // data.
                        parseLoginJson(json, context, callBack);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        callBack.onFail(errorMsg);
                    }
                });
            } else {//验证码登录
                body.put("code", info.getCode());
                MyHttpUtil httpUtil = new MyHttpUtil();
                httpUtil.getHomeData(false, context, body, "/auth/user/sms_login", new OnHttpCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        parseLoginJson(json, context, callBack);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        callBack.onFail(errorMsg);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseLoginJson(String json, Context context, OnHttpCallBack<String> callBack) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            String token = jsonObj.optString("token");
            // The token must split on '.' into exactly three parts, because the middle part is
            // Base64-decoded as JSON below. A missing token gives "", which splits into one part
            // and fails here before anything is stored.
            String[] split = token.split("\\.");
            if (split.length != 3) {
                callBack.onFail("登录失败");
                return;
            }
            SharedPreferences userinfo = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = userinfo.edit();
            // The token is stored only in AESUtils-encrypted form under "token".
            edit.putString("token", AESUtils.encrypt(context, token));
            // Decodes the middle segment with default Base64 flags and parses it as JSON to read
            // randomKey. If it decodes to something that is not JSON, a JSONException follows and
            // is reported as a failure.
            String userInfoJson = new String(Base64.decode(split[1].getBytes(), Base64.DEFAULT));
            JSONObject jsonObj2 = new JSONObject(userInfoJson);
            String randomKey = jsonObj2.optString("randomKey");
            // This commit writes the token and randomKey right away. The profile fields that
            // follow are written by the second commit.
            edit.putString("randomKey", randomKey).commit();
            // Profile fields come from the top-level reply, not from the token. Missing keys fall
            // back to the opt* defaults, an empty string or 0.
            edit.putString("birthday", jsonObj.optString("birthday"));
            edit.putString("phone", jsonObj.optString("phone"));
            edit.putInt("sex", jsonObj.optInt("sex"));
            edit.putString("nickname", jsonObj.optString("nickname"));
            edit.putString("head_portrait", jsonObj.optString("head_portrait"));
            // The numeric id is turned into text and stored encrypted, like the token.
            edit.putString("id", AESUtils.encrypt(context, jsonObj.optInt("id") + ""));
            edit.putInt("buyClass", jsonObj.optInt("buyClass"));
            edit.commit();
            // Success carries an empty string; the login data itself lives in the "userinfo"
            // preferences.
            callBack.onSuccess("");
        } catch (JSONException e) {
            callBack.onFail("访问出错");
        }
    }

    /**
     * Registers with the phone, the MD5Utils-encoded password and the SMS code, tagging the
     * request with registerType ANDROID. The server reply or error is forwarded unchanged.
     */
    @Override
    public void register(Context context, UserInfo info, OnHttpCallBack<String> callBack) {
        try {
            JSONObject body = new JSONObject();
            body.put("phone", info.getPhone());
            body.put("password", MD5Utils.encode(info.getPwd()));
            body.put("code", info.getCode());
            body.put("registerType", "ANDROID");
            body.put("dataSource", "APP");
            MyHttpUtil httpUtil = new MyHttpUtil();
            httpUtil.getHomeData(false, context, body, "/auth/user/register", new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    callBack.onSuccess(s);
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

    @Override
    public void resetPwd(Context context, UserInfo info, OnHttpCallBack<String> callBack) {
        try {
            JSONObject body = new JSONObject();
            body.put("phone", info.getPhone());
            body.put("code", info.getCode());
            body.put("newPassword", MD5Utils.encode(info.getPwd()));
            body.put("dataSource", "APP");
            MyHttpUtil httpUtil = new MyHttpUtil();
            // Unlike every other request here, this one passes true as getHomeData's first
            // argument.
            httpUtil.getHomeData(true, context, body, "/auth/user/resetPassword", new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    callBack.onSuccess(s);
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
}
