/*
 * Connects MyStudyActivity to MyStudyModel for both study-report requests. The view's context is
 * passed to the model, successful lists go to the view unchanged, and failure messages go to
 * showMsg. Empty or null lists are handled by the view, not here.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.mystudy;

import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

import java.util.List;

public class MyStudyPresenter implements MyStudyContract.IMyStudyPresenter {

    private MyStudyContract.IMyStudyView studyView;
    private MyStudyContract.IMyStudyModel studyModel;

    public MyStudyPresenter(MyStudyContract.IMyStudyView studyView) {
        this.studyView = studyView;
        // Each presenter creates its own model, so the view only needs to pass itself in.
        studyModel = new MyStudyModel();
    }

    /**
     * 请求学习报告的数据
     */
    @Override
    public void getPopupData() {
        // The context is read from the view at call time, not stored, and the model needs it to
        // make the request.
        studyModel.getPopupData(studyView.getcontext(), new OnHttpCallBack<List<HomePopupBean>>() {
            @Override
            public void onSuccess(List<HomePopupBean> data) {
                studyView.getPopupDataSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                studyView.showMsg(msg);
            }
        });
    }

    /**
     * 获取购买课程的科目
     *
     * @param categoryId categoryId
     */
    @Override
    public void getSubjectData(int categoryId) {
        // The categoryId is passed to the model unchanged, which sends it as the request's
        // "categoryId" field.
        studyModel.getSubjectData(studyView.getcontext(), categoryId, new OnHttpCallBack<List<TabLayoutTitleBean>>() {
            @Override
            public void onSuccess(List<TabLayoutTitleBean> data) {
                studyView.getTablayoutSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                studyView.showMsg(msg);
            }
        });
    }

}
