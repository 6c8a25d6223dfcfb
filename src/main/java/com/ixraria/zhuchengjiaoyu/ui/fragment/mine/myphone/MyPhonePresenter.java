/*
 * Links a phone screen to MyPhoneModel. Each action reads the context and a fresh UserInfo from
 * the view, calls the model, and routes the model's callback back to the view. checkOldPhone and
 * changePhone wrap the request in the view's loading dialog; getCode shows none.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.mine.myphone;

import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

public class MyPhonePresenter implements MyPhoneContract.IMyPhonePresenter {

    private MyPhoneContract.IMyPhoneView phoneView;
    private MyPhoneContract.IMyPhoneModel phoneModel;

    public MyPhonePresenter(MyPhoneContract.IMyPhoneView phoneView) {
        this.phoneView = phoneView;
        // Each presenter creates its own model, so the two fragments' presenters share no state.
        this.phoneModel = new MyPhoneModel();
    }

    @Override
    public void getCode() {
        phoneModel.getCode(phoneView.getcontext(), phoneView.getInfo());
    }

    @Override
    public void checkOldPhone() {
        phoneView.showDialog();
        phoneModel.checkOldPhone(phoneView.getcontext(), phoneView.getInfo(), new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // Success is reported before the dialog hides, the reverse of changePhone's order.
                phoneView.checkOldPhoneSuccess();
                phoneView.hideDialog();
            }

            @Override
            public void onFail(String msg) {
                phoneView.showErrorMsg(msg);
                phoneView.hideDialog();
            }
        });
    }

    @Override
    public void changePhone() {
        phoneView.showDialog();
        phoneModel.changePhone(phoneView.getcontext(), phoneView.getInfo(), new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // Hiding first means the success dialog opens after the loading dialog has closed.
                phoneView.hideDialog();
                phoneView.changePhoneSuccess();
            }

            @Override
            public void onFail(String msg) {
                phoneView.hideDialog();
                phoneView.showErrorMsg(msg);
            }
        });
    }
}
