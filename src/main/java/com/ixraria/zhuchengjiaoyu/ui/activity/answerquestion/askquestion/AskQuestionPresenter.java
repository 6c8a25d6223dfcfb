/*
 * Presenter linking the ask-question view to AskQuestionModel, which it creates itself. Each
 * method takes the context and, where needed, the question bean from the view, runs the model call
 * and hands the outcome back to the view. Uploading is a two-step chain: getUpToken passes the
 * token to the view, and the view's getUpTokenSuccess calls upFile with it.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.answerquestion.askquestion;

import com.ixraria.zhuchengjiaoyu.bean.AskSortDataBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

import java.util.List;

public class AskQuestionPresenter implements AskQuestionContract.IAskQuestionPresenter {
    private AskQuestionContract.IAskQuestionView iAskQuestionView;
    private AskQuestionContract.IAskQuestionModel iAskQuestionModel;

    public AskQuestionPresenter(AskQuestionContract.IAskQuestionView iAskQuestionView) {
        this.iAskQuestionView = iAskQuestionView;
        iAskQuestionModel = new AskQuestionModel();
    }

    @Override
    public void getSortData() {
        iAskQuestionModel.getSortData(iAskQuestionView.getcontext(), new OnHttpCallBack<List<AskSortDataBean>>() {
            @Override
            public void onSuccess(List<AskSortDataBean> askSortDataBeans) {
                iAskQuestionView.getSortDataSuccess(askSortDataBeans);
            }

            @Override
            public void onFail(String s) {
                iAskQuestionView.showMsg(s);
            }
        });
    }

    @Override
    public void submit() {
        iAskQuestionView.showLoading();
        iAskQuestionModel.submit(iAskQuestionView.getcontext(), iAskQuestionView.getAskQuestionBean(), new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // Success is reported as the fixed text 操作成功 rather than the server response, and
                // the view compares against that text; both outcomes go through
                // postAskQuestionSuccess.
                iAskQuestionView.postAskQuestionSuccess("操作成功");
                iAskQuestionView.hideLoading();
            }

            @Override
            public void onFail(String s) {
                iAskQuestionView.postAskQuestionSuccess(s);
                iAskQuestionView.hideLoading();
            }
        });
    }

    @Override
    public void getUpToken() {
        // Loading stays visible on success; upFile shows it again and hides it when the upload
        // ends.
        iAskQuestionView.showLoading();
        iAskQuestionModel.getUpToken(iAskQuestionView.getcontext(), new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                iAskQuestionView.getUpTokenSuccess(s);
            }

            @Override
            public void onFail(String s) {
                iAskQuestionView.showMsg(s);
            }
        });
    }

    @Override
    public void upFile(String token) {
        iAskQuestionView.showLoading();
        // The bean is read from the view at upload time, so its file list is the current
        // selection.
        iAskQuestionModel.upFile(iAskQuestionView.getcontext(), token, iAskQuestionView.getAskQuestionBean(), new OnHttpCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {
                iAskQuestionView.upFileSuccess(strings);
                iAskQuestionView.hideLoading();
            }

            @Override
            public void onFail(String s) {
                iAskQuestionView.showMsg(s);
                iAskQuestionView.hideLoading();
            }
        });
    }
}
