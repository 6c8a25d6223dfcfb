/*
 * Single no-argument callback, so a lambda or method reference can supply it.
 */
package com.ixraria.zhuchengjiaoyu.statuslayout;

/**
 * 点击错误、网络错误或空数据布局时重试
 */
public interface OnRetryListener {
    void onRetry();
}
