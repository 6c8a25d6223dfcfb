/*
 * Groups the three roles of the ask-question screen. The model methods take a Context and report
 * back through OnHttpCallBack. The presenter methods take no Context or question bean, while the
 * view offers getcontext and getAskQuestionBean of exactly those types and has a success callback
 * for each presenter call.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.answerquestion.askquestion;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.AskQuestionBean;
import com.ixraria.zhuchengjiaoyu.bean.AskSortDataBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import java.util.List;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface AskQuestionContract {

    interface IAskQuestionModel {
        void getSortData(Context context, OnHttpCallBack<List<AskSortDataBean>> callBack);
        void submit(Context context, AskQuestionBean bean, OnHttpCallBack<String> callBack);
        void getUpToken(Context context, OnHttpCallBack<String> callBack);
        void upFile(Context context, String token, AskQuestionBean bean, OnHttpCallBack<List<String>> callBack);
    }

    interface IAskQuestionPresenter {
        void getSortData();
        void submit();
        void getUpToken();
        /**
         * upFile needs the token that getUpToken delivers through getUpTokenSuccess, so the token
         * has to be fetched first.
         */
        void upFile(String token);
    }

    interface IAskQuestionView {
        void showMsg(String msg);
        void showLoading();
        void hideLoading();
        void getSortDataSuccess(List<AskSortDataBean> askSortData);
        AskQuestionBean getAskQuestionBean();
        void postAskQuestionSuccess(String result);
        void getUpTokenSuccess(String token);
        void upFileSuccess(List<String> result);
        Context getcontext();
    }
}
