/*
 * Declares the MVP roles for uploading a chapter exercise record. The presenter's method takes no
 * arguments, while the view exposes getRecordBean() and getcontext(). The outcome returns through
 * upDoExerciseRecordSuccess with a single String.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.chapterexercise;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.DoExerciseRecordBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface ExerciseContract {

    interface IExerciseModel {
        void upDoExerciseRecord(Context context, DoExerciseRecordBean recordBean, OnHttpCallBack<String> onHttpCallBack);
    }

    interface IExercisePresenter {
        void upDoExerciseRecord();
    }

    interface IExerciseView {
        Context getcontext();
        DoExerciseRecordBean getRecordBean();
        void upDoExerciseRecordSuccess(String error);
    }
}
