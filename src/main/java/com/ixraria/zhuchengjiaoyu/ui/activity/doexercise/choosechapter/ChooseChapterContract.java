/*
 * Declares the MVP roles for choosing a chapter of one subject. The model fetches chapters by
 * subject id and returns DataTree values that use ChooseChapterBean for both type parameters. The
 * view supplies getSubjectId() and getcontext() and receives the list in getChapterListSuccess.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.choosechapter;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.ChooseChapterBean;
import com.ixraria.zhuchengjiaoyu.bean.DataTree;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import java.util.List;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface ChooseChapterContract {

    interface IChapterModel {
        void getChapterData(Context cxt,int subjectId, OnHttpCallBack<List<DataTree<ChooseChapterBean, ChooseChapterBean>>> callBack);
    }

    interface IChapterPresenter {
        void getChapterData();
    }

    interface IChapterView {
        int getSubjectId();
        void showMsg(String msg);
        void getChapterListSuccess(List<DataTree<ChooseChapterBean, ChooseChapterBean>> list);
        Context getcontext();
    }
}
