/*
 * Callers report a typed result on success, or a message, optionally with a code, on failure.
 */
package com.ixraria.zhuchengjiaoyu.calback;

/**
 * 网络请求的结果回调
 */
public interface OnHttpCallBack<T> {
    void onSuccess(T t);

    void onFail(String errMsg);

    /**
     * 带业务错误码的失败，默认按 onFail(String) 处理
     */
    default void onFail(int code, String errMsg) {
        onFail(errMsg);
    }
}
