/*
 * Connects CourseFragment to CourseModel. Each method calls the model with the view's context,
 * sends a successful result to the matching view method, and sends any failure message to showMsg.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.course.course;

import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

import java.util.List;

public class CoursePresenter implements CourseContract.ICoursePresenter {
    private CourseContract.ICourseView courseView;
    private CourseContract.ICourseModel courseModel;

    public CoursePresenter(CourseContract.ICourseView courseView) {
        this.courseView = courseView;
        // The model is always created here rather than supplied by the caller.
        courseModel = new CourseModel();
    }

    @Override
    public void getPopupData(boolean refresh) {
        // The refresh flag is passed straight to the model.
        courseModel.getPopupData(refresh, courseView.getcontext(), new OnHttpCallBack<List<HomePopupBean>>() {
            @Override
            public void onSuccess(List<HomePopupBean> list) {
                courseView.getPopupDataSuccess(list);
            }

            @Override
            public void onFail(String msg) {
                courseView.showMsg(msg);
            }
        });
    }

    @Override
    public void getScorllTitleData(int categoryId) {
        // Success leads to getScrollDataSuccess, which builds or empties the subject tabs.
        courseModel.getScorllTitleData(courseView.getcontext(), categoryId, new OnHttpCallBack<List<TabLayoutTitleBean>>() {
            @Override
            public void onSuccess(List<TabLayoutTitleBean> list) {
                courseView.getScrollDataSuccess(list);
            }

            @Override
            public void onFail(String msg) {
                courseView.showMsg(msg);
            }
        });
    }
}
