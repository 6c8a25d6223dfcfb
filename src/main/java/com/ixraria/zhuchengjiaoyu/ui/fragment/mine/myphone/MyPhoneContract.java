/*
 * Declares the MVP contract for changing the bound phone. The view supplies context and a
 * UserInfo, plus showErrorMsg and dialog hooks. checkOldPhone and changePhone report through
 * OnHttpCallBack to their success hooks.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.mine.myphone;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.UserInfo;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface MyPhoneContract {

    interface IMyPhoneModel {
        /**
         * getCode takes no callback, so this interface gives no result for sending the code.
         */
        void getCode(Context context, UserInfo info);
        void checkOldPhone(Context context, UserInfo info, OnHttpCallBack<String> callBack);
        void changePhone(Context context, UserInfo info, OnHttpCallBack<String> callBack);
    }

    interface IMyPhonePresenter {
        void getCode();
        void checkOldPhone();
        void changePhone();
    }

    interface IMyPhoneView {
        Context getcontext();
        UserInfo getInfo();
        void showErrorMsg(String msg);
        void showDialog();
        void hideDialog();
        void checkOldPhoneSuccess();
        void changePhoneSuccess();
    }
}
