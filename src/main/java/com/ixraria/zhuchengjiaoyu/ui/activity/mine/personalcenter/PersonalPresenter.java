/*
 * Connects the personal-center view to PersonalModel. Each method pulls the Context, and where
 * needed the UserInfo, from the view, calls the matching model method, and routes the result back
 * to a view hook. On failure every network path hides the view's loading state and shows a
 * message. On success only upFileNameToService hides loading itself; the others leave that to the
 * view's success method.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter;

import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

import java.io.File;

public class PersonalPresenter implements PersonalContract.IPersonalPresenter{

    private PersonalContract.IPersonalView   personalView;

    private PersonalContract.IPersonalModel personalModel;

    /**
     * The model is always a new PersonalModel, so this presenter cannot be given a different
     * model.
     */
    public PersonalPresenter(PersonalContract.IPersonalView personalView) {
        this.personalView=personalView;
        personalModel=new PersonalModel();
    }

    @Override
    public void saveUserInfo() {
        personalModel.saveUserInfo(personalView.getcontext(), personalView.getUserInfo(), new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                // Loading is not hidden here; saveBaseInfoSuccess must end it.
                personalView.saveBaseInfoSuccess(json);
            }

            @Override
            public void onFail(String msg) {
                personalView.hideLoading();
                personalView.showMsg(msg);
            }
        });
    }

    @Override
    public void getUpFileToken() {
        personalModel.getUpFileToken(personalView.getcontext(), new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                // The token goes back to the view, which decides whether to call upFile next.
                personalView.getUpTokenSuccess(json);
            }
            @Override
            public void onFail(String msg) {
                personalView.hideLoading();
                // The server's failure text is discarded in favour of a fixed "avatar upload
                // failed" message.
                personalView.showMsg("上传头像失败");
            }
        });
    }


    @Override
    public void saveInfoToSp() {
        // Runs synchronously with no callback, reading the view's current UserInfo at the moment
        // of the call.
        personalModel.saveInfoToSp(personalView.getcontext(), personalView.getUserInfo());
    }

    @Override
    public void upFile(String data, File file) {
        personalModel.upFile(personalView.getcontext(), data, file, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                // The Qiniu storage key returned by the model reaches the view as json.
                personalView.upFileSuccess(json);
            }
            @Override
            public void onFail(String msg) {
                personalView.hideLoading();
                personalView.showMsg(msg);
            }
        });
    }

    @Override
    public void upFileNameToService(String imgPath, long fileSize) {
        personalModel.upFileNameToService(personalView.getcontext(), imgPath, fileSize, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                // Loading is hidden on success too, which makes this the last step of the avatar
                // flow on the presenter's side.
                personalView.hideLoading();
            }
            @Override
            public void onFail(String msg) {
                personalView.hideLoading();
                personalView.showMsg(msg);
            }
        });
    }
}
