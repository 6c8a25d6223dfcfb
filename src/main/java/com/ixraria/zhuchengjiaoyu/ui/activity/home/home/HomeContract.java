/*
 * Declares the MVP roles for the home screen: checking the app version, fetching adverts, fetching
 * a push tag id, and loading an order. Version and order results reach the view through a success
 * method or a separate fail method without arguments.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.home;

import android.content.Context;

import com.ixraria.zhuchengjiaoyu.bean.MyOrderBean;
import com.ixraria.zhuchengjiaoyu.bean.VersionBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface HomeContract {

    interface IHomeModel {
        void getVersion(Context context, OnHttpCallBack<VersionBean> callBack);
        /**
         * getAdvert and getJpushTagId take no callback and have no matching view method.
         */
        void getAdvert(Context context);
        void getJpushTagId(Context context);
        void getOrderData(Context context, OnHttpCallBack<MyOrderBean> callBack);
    }

    interface IHomePresenter {
        void getVersion();
        void getAdvert();
        void getJpushTagId();
        void getOrderData();
    }

    interface IHomeView {
        Context getcontext();
        void getVersionSuccess(VersionBean versionBean);
        void getVersionFail();
        void getOrderDataSuccess(MyOrderBean myOrderBean);
        void getOrderFail();
    }
}
