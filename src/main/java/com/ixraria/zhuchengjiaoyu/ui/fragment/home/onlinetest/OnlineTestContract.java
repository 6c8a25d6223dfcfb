/*
 * Declares the MVP contract for the online test screen. getTestData takes no arguments, so the
 * context and subject id the model needs come from the view's getcontext and getSubjectId. Lists
 * return through getTestDataSuccess and text through showMsg.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.home.onlinetest;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.OldSimulationBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import java.util.List;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface OnlineTestContract {

    interface IOlineTestView {
        Context getcontext();
        int getSubjectId();
        void showMsg(String msg);
        void getTestDataSuccess(List<OldSimulationBean> list);
    }

    interface IOnlineTestModel {
        void getTestData(Context context, int subjectId, OnHttpCallBack<List<OldSimulationBean>> callBack);
    }

    interface IOnlineTestPresenter {
        void getTestData();
    }
}
