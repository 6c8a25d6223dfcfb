/*
 * Groups the three roles of the course list screen: the model fetches a DataTree list for a
 * section id and records downloads, the presenter exposes both calls, and the view supplies getId
 * and getcontext and receives the data or a message.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.course.courselist;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.bean.DataTree;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import java.util.List;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface CourseListContract {

    interface ICourseListModel {
        void getCourseData(Context context, int sectionId, OnHttpCallBack<List<DataTree<CourseVideoBean, CourseVideoBean>>> callBack);
        /**
         * Takes no callback, so the caller gets neither a result nor a failure for the download
         * record.
         */
        void addDownloadRecord(Context context, String mediaIds);
    }

    interface ICourseListPresenter {
        void getCourseData();
        void addDownloadRecord(String mediaIds);
    }

    interface ICourseListView {
        int getId();
        void showMsg(String msg);
        void getCourseDataSuccess(List<DataTree<CourseVideoBean, CourseVideoBean>> dataTrees);
        Context getcontext();
    }
}
