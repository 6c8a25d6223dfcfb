/*
 * Builds OkGo GET and POST requests against a base URL stored in preferences, falling back to
 * DEFAULT_URL when that is empty. Both go through prepare, which attaches MyApp's shared client
 * and tags the request with the caller's class name. For authenticated calls it adds a Bearer
 * token and, when a permission path is given, an AES-encrypted Permission header. Without a token
 * both builders return null, so callers must check before executing.
 */
package com.ixraria.zhuchengjiaoyu.api;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.ixraria.zhuchengjiaoyu.MyApp;
import com.ixraria.zhuchengjiaoyu.util.AESUtils;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import org.json.JSONObject;

/**
 * 生成接口请求：地址为设置里的服务器地址加接口路径；
 * 需要登录的请求带 Authorization（token）和 Permission（权限路径，AES 加密）请求头。
 */
public class RequestUtil {

    public static final String DEFAULT_URL = "https://op.school.example";

    /**
     * 服务器地址，设置页可以修改
     */
    public static String getBaseUrl() {
        // The preferences file and the key are both named urlSetting.
        String url = SPUtils.getInstance("urlSetting").getString("urlSetting", "");
        return TextUtils.isEmpty(url) ? DEFAULT_URL : url;
    }

    /**
     * @return 需要登录但还没有 token 时返回 null
     */
    public static PostRequest postRequest(Context context, String permissionPath, String path, JSONObject body, boolean auth) {
        PostRequest<?> request = OkGo.post(getBaseUrl() + path);
        if (!prepare(context, request, permissionPath, auth)) {
            return null;
        }
        // A null body is sent as an empty JSON object.
        return request.upJson(body == null ? new JSONObject() : body);
    }

    /**
     * @return 需要登录但还没有 token 时返回 null
     */
    public static GetRequest getRequest(Context context, String permissionPath, String path, boolean auth) {
        GetRequest<?> request = OkGo.get(getBaseUrl() + path);
        return prepare(context, request, permissionPath, auth) ? request : null;
    }

    private static boolean prepare(Context context, Request<?, ?> request, String permissionPath, boolean auth) {
        // The tag is the context's simple class name, so all requests from one screen share a tag.
        // A MainActivity context, for example, tags them "MainActivity".
        request.client(((MyApp) MyApp.getApplication()).authCryptOkHttpClient).tag(context.getClass().getSimpleName());
        if (!auth) {
            return true;
        }
        String token = Util.getToken(context);
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        // The Permission header is only considered after a token was found; an empty
        // permissionPath skips it.
        request.headers("Authorization", "Bearer " + Util.replaceBlank(token));
        if (!TextUtils.isEmpty(permissionPath)) {
            request.headers("Permission", Util.replaceBlank(AESUtils.encrypt(context, permissionPath)));
        }
        return true;
    }
}
