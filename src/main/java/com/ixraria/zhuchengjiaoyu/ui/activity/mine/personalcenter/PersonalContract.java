/*
 * Declares the MVP roles for editing a profile: saving UserInfo to the server and to local
 * storage, and uploading an avatar. The view's result methods line up with the upload steps:
 * getUpTokenSuccess receives a token, upFile takes a data string and a File, upFileSuccess
 * receives a path, and upFileNameToService takes a path and byte size.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.UserInfo;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import java.io.File;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface PersonalContract {

    interface IPersonalModel {
        void saveUserInfo(Context context, UserInfo userInfo, OnHttpCallBack<String> callBack);
        void getUpFileToken(Context context, OnHttpCallBack<String> callBack);
        void upFile(Context context,  String data, File file, OnHttpCallBack<String> callBack);
        /**
         * saveInfoToSp takes no callback, so callers get no result from it.
         */
        void saveInfoToSp(Context context, UserInfo userInfo);
        /**
         * fileSize is a long, so sizes above the int range fit.
         */
        void upFileNameToService(Context context, String imgPath, long fileSize, OnHttpCallBack<String> callBack);
    }

    interface IPersonalPresenter {
        void saveUserInfo();
        void getUpFileToken();
        void saveInfoToSp();
        void upFile(String data, File file);
        void upFileNameToService(String imgPath, long fileSize);
    }

    interface IPersonalView {
        UserInfo getUserInfo();
        void showLoading();
        void hideLoading();
        void showMsg(String msg);
        void saveBaseInfoSuccess(String msg);
        void getUpTokenSuccess(String token);
        void upFileSuccess(String path);
        Context getcontext();
    }
}
