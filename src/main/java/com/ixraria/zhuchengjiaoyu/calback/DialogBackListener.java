/*
 * Generic one-method callback; sure receives a value of whatever type the implementer picks.
 */
package com.ixraria.zhuchengjiaoyu.calback;

/**
 * 弹窗确认后回传给宿主
 */
public interface DialogBackListener<T> {
    void sure(T t);
}
