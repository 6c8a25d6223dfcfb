/*
 * Pairs a presenter that requests a code for a phone and SMS type with a view offering Context and
 * a dialog.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.contract;

import android.content.Context;

/**
 * 第三方账号绑定手机号：View、Presenter 的接口
 */
public interface BindContract {

    interface Presenter {
        void getHttpCode(String phone, String smsType);
    }

    interface View {
        Context getContext();

        void showDialog();

        void hideDialog();
    }
}
