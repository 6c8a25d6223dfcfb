/*
 * Connects the login view to LoginModel. Each action reads the context and the current UserInfo
 * from the view at call time, starts the matching model request, and routes the outcome to view
 * methods. Every action except getCode shows the view's dialog first. Register and password reset
 * hide it on both outcomes, while login hides it only on failure.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.mine.login;

import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

public class LoginPresenter implements LoginContract.ILoginPresenter {

    private LoginContract.ILoginModel loginModel;
    private LoginContract.ILoginView loginView;

    public LoginPresenter(LoginContract.ILoginView loginView) {
        this.loginView = loginView;
        // The model is created here rather than passed in, so each presenter has its own
        // LoginModel.
        this.loginModel = new LoginModel();
    }

    @Override
    public void getLoginState() {
        loginView.showDialog();
        // The model reports failures as state -1 through onSuccess, so getLoginStateSuccess
        // receives every outcome and the onFail below is left empty.
        loginModel.getLoginState(loginView.getcontext(), loginView.getInfo(), new OnHttpCallBack<Integer>() {
            @Override
            public void onSuccess(Integer state) {
                loginView.getLoginStateSuccess(state);
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    @Override
    public void getCode() {
        this.getCode(null);
    }

    @Override
    public void getCode(String ticket) {
        // No dialog is shown for a code request. Success goes to getCodeSuccess and failure to
        // getCodeFail.
        loginModel.getCode(loginView.getcontext(), loginView.getInfo(), ticket, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                loginView.getCodeSuccess(s);
            }

            @Override
            public void onFail(String errorMsg) {
                loginView.getCodeFail(errorMsg);
            }
        });
    }

    @Override
    public void login() {
        this.login(null);
    }

    @Override
    public void login(String ticket) {
        loginView.showDialog();
        // ticket is forwarded to the model's four-argument login, where the callback comes before
        // the ticket in the signature.
        loginModel.login(loginView.getcontext(), loginView.getInfo(), new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                loginView.getTokenSuccess();
            }

            @Override
            public void onFail(String errorMsg) {
                loginView.loginFail(errorMsg);
                loginView.hideDialog();
            }
        }, ticket);
    }

    @Override
    public void register() {
        loginView.showDialog();
        loginModel.register(loginView.getcontext(), loginView.getInfo(), new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                loginView.hideDialog();
                loginView.registerSuccess(s);
            }

            @Override
            public void onFail(String errorMsg) {
                loginView.hideDialog();
                loginView.registerFail(errorMsg);
            }
        });
    }

    @Override
    public void resetPwd() {
        loginView.showDialog();
        loginModel.resetPwd(loginView.getcontext(), loginView.getInfo(), new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                loginView.hideDialog();
                loginView.resetPwdSuccess(s);
            }

            @Override
            public void onFail(String errorMsg) {
                loginView.hideDialog();
                loginView.registerFail(errorMsg);
            }
        });
    }
}
