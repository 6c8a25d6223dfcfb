/*
 * Connects the online test view to OnlineTestModel. On each request it reads the context and
 * subject id from the view and asks the model for data. It then forwards the bean list to
 * getTestDataSuccess, or the failure text to showMsg.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.home.onlinetest;

import com.ixraria.zhuchengjiaoyu.bean.OldSimulationBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

import java.util.List;

public class OnlineTestPresenter implements OnlineTestContract.IOnlineTestPresenter {

    private OnlineTestContract.IOnlineTestModel testModel;
    private OnlineTestContract.IOlineTestView testView;

    public OnlineTestPresenter(OnlineTestContract.IOlineTestView testView) {
        this.testView = testView;
        this.testModel = new OnlineTestModel();
    }

    @Override
    public void getTestData() {
        // The subject id is read at each call, so a retry uses the fragment's current arguments.
        testModel.getTestData(testView.getcontext(), testView.getSubjectId(), new OnHttpCallBack<List<OldSimulationBean>>() {
            @Override
            public void onSuccess(List<OldSimulationBean> data) {
                testView.getTestDataSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                testView.showMsg(msg);
            }
        });
    }


}
