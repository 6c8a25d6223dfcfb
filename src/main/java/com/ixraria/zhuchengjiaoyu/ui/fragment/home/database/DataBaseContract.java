/*
 * Declares the three MVP roles for the database screen. The view supplies context, the free flag
 * and the subject id, and receives lists. The presenter takes refresh and page requests, and the
 * model performs the fetches and reports through OnHttpCallBack.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.home.database;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.DataBaseBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import java.util.List;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface DataBaseContract {

    interface IDataBaseModel {
        /**
         * The presenter's getDataBase(refresh, page) lacks the free flag, context and subject id
         * that this method needs; the view exposes them through freeOrNot, getcontext and
         * getSubjectId.
         */
        void getDataBase(boolean isFree, boolean refresh, Context context, int subjectId, int page, OnHttpCallBack<List<DataBaseBean>> onHttpCallBack);
        void getLoadUrl(Context context, String urls, String names, OnHttpCallBack<List<DataBaseBean>> onHttpCallBack);
    }

    interface IDataBasePresenter {
        void getDataBase(boolean refresh,int page);
        void getLoadUrl(String urls,String names);
    }

    interface IDataBaseView {
        Context getcontext();
        void showDialog();
        void hideDialog();
        boolean freeOrNot();
        int getSubjectId();
        void showMsg(String msg);
        void getDataBaseSuccess(List<DataBaseBean> dataBaseBeans);
        void getLoadUrlSuccess(List<DataBaseBean> dataBaseBeans);
    }
}
