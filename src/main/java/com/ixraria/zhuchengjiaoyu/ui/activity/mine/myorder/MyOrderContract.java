/*
 * Declares the MVP roles for a paged order list. The model takes a byUser flag, Context and page
 * number. The presenter's getMyOrderInfo takes none of these, while the view exposes getPage() and
 * getByUser().
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.myorder;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.MyOrderBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import java.util.List;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface MyOrderContract {

    interface IMyOrderModel {
        void getMyOrderInfo(boolean byUser, Context context, int page, OnHttpCallBack<List<MyOrderBean>> callBack);
    }

    interface IMyOrderPresenter {
        void getMyOrderInfo();
    }

    interface IMyOrderView {
        int getPage();
        boolean getByUser();
        void showMsg(String msg);
        void getMyOrderInfoSuccess(List<MyOrderBean> list);
        Context getcontext();
    }
}
