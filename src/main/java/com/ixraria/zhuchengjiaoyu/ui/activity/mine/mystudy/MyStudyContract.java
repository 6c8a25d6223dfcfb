/*
 * Declares the MVP roles for the study screen: loading popup entries, and loading subject tab
 * titles for a category id. Each model call returns its list through a typed callback. The view
 * has one success method per call and showMsg for messages.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.mystudy;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import java.util.List;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface MyStudyContract {

    interface IMyStudyModel {
        void getPopupData(Context context, OnHttpCallBack<List<HomePopupBean>> callBack);
        void getSubjectData(Context context, int categoryId, OnHttpCallBack<List<TabLayoutTitleBean>> callBack);
    }

    interface IMyStudyPresenter {
        void getPopupData();
        void getSubjectData(int categoryId);
    }

    interface IMyStudyView {
        void showMsg(String msg);
        void getPopupDataSuccess(List<HomePopupBean> homePopupBeans);
        void getTablayoutSuccess(List<TabLayoutTitleBean> tabLayoutTitleBeans);
        Context getcontext();
    }
}
