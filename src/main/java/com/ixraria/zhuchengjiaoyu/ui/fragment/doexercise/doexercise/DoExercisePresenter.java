/*
 * Connects the exercise view to its model. Each request takes the view's context and runs through
 * the model. The parsed list then goes to a matching view method, while any failure text is shown
 * through showMsg.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.doexercise;

import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

import java.util.List;

public class DoExercisePresenter implements DoExerciseContract.IDoPresenter {
    private DoExerciseContract.IDoView doView;
    private DoExerciseContract.IDoModel doModel;

    /**
     * The model is created here rather than passed in, so each presenter owns its own instance.
     */
    public DoExercisePresenter(DoExerciseContract.IDoView doView) {
        this.doView = doView;
        doModel = new DoExerciseModel();
    }

    @Override
    public void getPopupData(boolean isPop) {
        doModel.getPopupData(isPop, doView.getcontext(), new OnHttpCallBack<List<HomePopupBean>>() {
            @Override
            public void onSuccess(List<HomePopupBean> homePopupBeans) {
                doView.getPopupDataSuccess(homePopupBeans);
            }

            @Override
            public void onFail(String s) {
                doView.showMsg(s);
            }
        });
    }

    /**
     * The tag is forwarded as the categoryId of the subject request.
     */
    @Override
    public void getTabLayoutTitle(int tag) {
        doModel.getTabLayoutTitle(doView.getcontext(), tag, new OnHttpCallBack<List<TabLayoutTitleBean>>() {
            @Override
            public void onSuccess(List<TabLayoutTitleBean> tabLayoutTitleBeans) {
                doView.getTabLayoutTitle(tabLayoutTitleBeans);
            }

            @Override
            public void onFail(String s) {
                doView.showMsg(s);
            }
        });
    }
}
