/*
 * Generic response envelope with code, msg and data of type T. MyStringCallback reads code and msg
 * to route each result.
 */
package com.ixraria.zhuchengjiaoyu.api;

/**
 * 接口返回的统一结构：{"code":200,"msg":"...","data":...}
 */
public class BaseCallModel<T> {

    /**
     * 成功
     */
    public static final int SUCCESS = 200;
    /**
     * 登录失效，需要重新登录
     */
    public static final int RE_LOGIN = 401;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Only code 200 counts as success; 401 and every other code do not.
     */
    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
