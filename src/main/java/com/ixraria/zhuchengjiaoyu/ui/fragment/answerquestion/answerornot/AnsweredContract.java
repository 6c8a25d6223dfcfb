/*
 * Declares the MVP roles for a paged list of answered questions. Status and page number are boxed
 * Integers, so null can be passed. A showLoading flag is passed along unchanged. The view receives
 * the list in getDataSuccess or a message in showMsg.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.answerquestion.answerornot;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.AnsweredBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import java.util.List;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface AnsweredContract {

    interface IAlreadyAnsweredModel {
        void getAnsweredData(boolean showLoading, Context mContext, Integer status,Integer pageNum, OnHttpCallBack<List<AnsweredBean>> callBack);
    }

    interface IAlreadyAnsweredPresenter {
        void getAnsweredData(boolean showLoading, Integer status,Integer pageNum);
    }

    interface IAnsweredView {
        Context getcontext();
        void showMsg(String msg);
        void getDataSuccess(List<AnsweredBean> datas);
    }
}
