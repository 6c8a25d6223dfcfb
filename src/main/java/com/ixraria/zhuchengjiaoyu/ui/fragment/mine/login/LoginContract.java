/*
 * Declares the MVP contract for login, verification codes, registration and password reset.
 * Presenter methods take no user data; the view's getInfo supplies a UserInfo and getcontext a
 * Context. The model methods receive those explicitly and answer through OnHttpCallBack.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.mine.login;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.UserInfo;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface LoginContract {

    interface ILoginModel {
        /**
         * The login state comes back as an Integer and reaches the view as
         * getLoginStateSuccess(int).
         */
        void getLoginState(Context context, UserInfo info, OnHttpCallBack<Integer> callBack);
        void getCode(Context context, UserInfo info, OnHttpCallBack<String> callBack);
        /**
         * getCode and login each have an overload with an extra ticket string; here the ticket is
         * the third argument, but in login it comes after the callback.
         */
        void getCode(Context context, UserInfo info, String ticket, OnHttpCallBack<String> callBack);
        void login(Context context, UserInfo info, OnHttpCallBack<String> callBack);
        void login(Context context, UserInfo info, OnHttpCallBack<String> callBack, String ticket);
        void register(Context context, UserInfo info, OnHttpCallBack<String> callBack);
        void resetPwd(Context context, UserInfo info, OnHttpCallBack<String> callBack);
    }

    interface ILoginPresenter {
        void getLoginState();
        void getCode();
        void getCode(String ticket);
        void login();
        void login(String ticket);
        void register();
        void resetPwd();
    }

    interface ILoginView {
        Context getcontext();
        UserInfo getInfo();
        void showDialog();
        void hideDialog();
        void loginSuccess();
        void getLoginStateSuccess(int state);
        void getTokenSuccess();
        void loginFail(String msg);
        void getCodeSuccess(String code);
        void getCodeFail(String msg);
        void registerSuccess(String msg);
        void registerFail(String msg);
        void resetPwdSuccess(String msg);
    }
}
