/*
 * Connects the course list view to CourseListModel: it pulls the context and section id from the
 * view, asks the model for the chapter tree, and routes success to getCourseDataSuccess and
 * failures to showMsg.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.course.courselist;

import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.bean.DataTree;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

import java.util.List;

public class CourseListPresenter implements CourseListContract.ICourseListPresenter {
    private CourseListContract.ICourseListView listView;
    private CourseListContract.ICourseListModel listModel;

    public CourseListPresenter(CourseListContract.ICourseListView listView) {
        this.listView = listView;
        // Each presenter creates its own model instance rather than receiving one.
        this.listModel = new CourseListModel();
    }

    @Override
    public void getCourseData() {
        try {
            listModel.getCourseData(listView.getcontext(), listView.getId(), new OnHttpCallBack<List<DataTree<CourseVideoBean, CourseVideoBean>>>() {
                @Override
                public void onSuccess(List<DataTree<CourseVideoBean, CourseVideoBean>> result) {
                    listView.getCourseDataSuccess(result);
                }

                @Override
                public void onFail(String error) {
                    listView.showMsg(error);
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown synchronously while starting the request; failures
            // reported later arrive through onFail instead.
            listView.showMsg("访问出错");
        }
    }

    @Override
    public void addDownloadRecord(String mediaIds) {
        listModel.addDownloadRecord(listView.getcontext(), mediaIds);
    }
}
