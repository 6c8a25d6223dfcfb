package com.ixraria.zhuchengjiaoyu.calback;

/**
 * 登录页各 Fragment 与 LoginActivity 的交互
 */
public interface ILoginFragmentListener {
    void toFragment(int index, String phone);

    void registerSuccess(String phone, String nickname);
}
