/*
 * Connects the home view to HomeModel, passing the view's context into every model call. For the
 * version and order requests, success beans go to the view's success methods and any failure goes
 * to a fail method that takes no message. The advertisement and push tag calls have no path back
 * to the view. The presenter creates its own HomeModel and keeps the view reference for its
 * lifetime.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.home;

import com.ixraria.zhuchengjiaoyu.bean.MyOrderBean;
import com.ixraria.zhuchengjiaoyu.bean.VersionBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

public class HomePresenter implements HomeContract.IHomePresenter {

    private HomeContract.IHomeModel homeModel;
    private HomeContract.IHomeView homeView;

    public HomePresenter(HomeContract.IHomeView homeView) {
        this.homeView = homeView;
        this.homeModel = new HomeModel();
    }

    @Override
    public void getVersion() {
        homeModel.getVersion(homeView.getcontext(), new OnHttpCallBack<VersionBean>() {
            @Override
            public void onSuccess(VersionBean bean) {
                homeView.getVersionSuccess(bean);
            }

            @Override
            public void onFail(String msg) {
                // The message is dropped, so a network error and the model's empty-message cases
                // look the same to the view.
                homeView.getVersionFail();
            }

        });
    }

    @Override
    public void getAdvert() {
        homeModel.getAdvert(homeView.getcontext());
    }

    @Override
    public void getJpushTagId() {
        homeModel.getJpushTagId(homeView.getcontext());
    }



    @Override
    public void getOrderData() {
        homeModel.getOrderData(homeView.getcontext(), new OnHttpCallBack<MyOrderBean>() {
            @Override
            public void onSuccess(MyOrderBean bean) {
                homeView.getOrderDataSuccess(bean);
            }

            @Override
            public void onFail(String msg) {
                homeView.getOrderFail();
            }

        });
    }


}
