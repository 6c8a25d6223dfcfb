/*
 * Parses OkGo responses with Gson into T and routes them. A body that is not a BaseCallModel
 * always goes to onResponseSuccess. A BaseCallModel goes there only on code 200. Code 401 posts
 * its message on the reLogin LiveDataBus channel. Other codes and network failures reach
 * onResponseError, which shows a long toast unless a subclass overrides it.
 */
package com.ixraria.zhuchengjiaoyu.api;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ixraria.zhuchengjiaoyu.livedata.LiveDataBus;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 把返回的 JSON 按泛型参数（如 BaseCallModel<T>）解析；
 * code 为成功时回调 onResponseSuccess，登录失效时发出 reLogin 事件，其他情况回调 onResponseError。
 */
public abstract class MyStringCallback<T> extends AbsCallback<T> {

    protected Context context;

    public MyStringCallback(Context context) {
        this.context = context;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        // Reads T from the subclass's generic superclass. Callers must therefore subclass with a
        // concrete type argument, such as an anonymous new
        // MyStringCallback<BaseCallModel<X>>(ctx){...}; otherwise the cast or lookup fails.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(body.string(), type);
    }

    @Override
    public void onSuccess(Response<T> response) {
        T body = response.body();
        if (!(body instanceof BaseCallModel)) {
            onResponseSuccess(response);
            return;
        }
        BaseCallModel model = (BaseCallModel) body;
        if (model.isSuccess()) {
            onResponseSuccess(response);
        } else if (model.getCode() == BaseCallModel.RE_LOGIN) {
            // For 401, neither onResponseSuccess nor onResponseError runs; observers of reLogin
            // handle it.
            LiveDataBus.get().with("reLogin", String.class).setValue(model.getMsg());
        } else {
            onResponseError(model.getCode(), model.getMsg());
        }
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        // Failures are reported as code -1 with a fixed message.
        onResponseError(-1, "网络异常，请稍后重试");
    }

    public void onResponseSuccess(Response<T> response) {
    }

    public void onResponseError(int code, String msg) {
        ToastUtils.showLong(msg);
    }
}
