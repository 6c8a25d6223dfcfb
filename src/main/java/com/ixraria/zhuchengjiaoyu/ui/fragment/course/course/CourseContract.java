/*
 * Declares the MVP roles for the course tab. The model loads popup entries, with a refresh flag,
 * and loads tab titles for a category id. Results reach the view through getPopupDataSuccess,
 * getScrollDataSuccess or showMsg.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.course.course;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import java.util.List;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface CourseContract {

    interface ICourseModel {
        void getPopupData(boolean refresh, Context context, OnHttpCallBack<List<HomePopupBean>> callBack);
        void getScorllTitleData(Context context, int categoryId, OnHttpCallBack<List<TabLayoutTitleBean>> callBack);
    }

    interface ICoursePresenter {
        void getPopupData(boolean refresh);
        void getScorllTitleData(int categoryId);
    }

    interface ICourseView {
        Context getcontext();
        void showMsg(String message);
        void getScrollDataSuccess(List<TabLayoutTitleBean> list);
        void getPopupDataSuccess(List<HomePopupBean> list);
    }
}
