/*
 * Connects the order list view to MyOrderModel. It creates the model itself, asks it for a page
 * using values read from the view, and sends the result back to the view.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.myorder;

import com.ixraria.zhuchengjiaoyu.bean.MyOrderBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

import java.util.List;

public class MyOrderPresenter implements MyOrderContract.IMyOrderPresenter {

    private MyOrderContract.IMyOrderView orderView;

    private MyOrderContract.IMyOrderModel orderModel;

    public MyOrderPresenter(MyOrderContract.IMyOrderView orderView) {
        this.orderView = orderView;
        orderModel = new MyOrderModel();
    }

    @Override
    public void getMyOrderInfo() {
        // byUser, the context and the page are read from the view at the moment of this call, so
        // the view must update page first. Success goes to getMyOrderInfoSuccess and failure to
        // showMsg.
        orderModel.getMyOrderInfo(orderView.getByUser(), orderView.getcontext(), orderView.getPage(), new OnHttpCallBack<List<MyOrderBean>>() {
            @Override
            public void onSuccess(List<MyOrderBean> myOrderBeans) {
                orderView.getMyOrderInfoSuccess(myOrderBeans);
            }

            @Override
            public void onFail(String msg) {
                orderView.showMsg(msg);
            }
        });
    }
}
