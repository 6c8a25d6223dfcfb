package com.ixraria.zhuchengjiaoyu.calback;

/**
 * Fragment 回传给 Activity
 */
public interface FragToAvtiListener<T> {
    void backListener(T t);
}
