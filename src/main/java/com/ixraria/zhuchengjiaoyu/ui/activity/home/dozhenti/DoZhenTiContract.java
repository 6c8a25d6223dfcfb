/*
 * Declares the MVP roles for answering a past paper: loading its questions for an
 * OldSimulationBean, counting an attempt, uploading an answer record, changing collection state,
 * saving exam time, and recording a finished exam. Presenter methods mirror the model ones without
 * Context and callback. Results reach the view through getZhenTiDataSuccess, joinOrCacelCollect,
 * upRecordSuccess, addFinishExamRecordSuccess or showMsg.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.dozhenti;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.DoExerciseRecordBean;
import com.ixraria.zhuchengjiaoyu.bean.DoZhenTiBean;
import com.ixraria.zhuchengjiaoyu.bean.OldSimulationBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import java.util.List;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface DoZhenTiContract {

    interface zhentiModel {
        void getZhenTiData(Context context, OldSimulationBean simulationBean, OnHttpCallBack<List<DoZhenTiBean>> callBack);
        /**
         * This call and saveExamRecord take no callback, so the caller gets no result from either
         * one.
         */
        void addDoExerciseNum(Context context, int zhentiId);
        void upDoExerciseRecord(Context context, DoExerciseRecordBean doExerciseRecordBean, OnHttpCallBack<String> callBack);
        void joinCollection(Context context, int topicBank, int topicId, int state, OnHttpCallBack<String> callBack);
        /**
         * time is a plain int, and this interface does not fix its unit.
         */
        void saveExamRecord(Context context, int topicBankId, int time);
        void addFinishExamRecord(Context context, int topicBank, OnHttpCallBack<String> callBack);
    }

    interface zhentiPresenter {
        void getZhenTiData();
        void addDoExerciseNum();
        void upDoExerciseRecord(DoExerciseRecordBean doExerciseRecordBean);
        void joinCollection(int topicBank, int topicId, int state);
        void saveExamRecord(int topicBankId, int time);
        void addFinishExamRecord(int topicBankId);
    }

    interface zhentiView {
        OldSimulationBean getSimulationBean();
        void showMsg(String msg);
        void getZhenTiDataSuccess(List<DoZhenTiBean> beanList);
        void joinOrCacelCollect(String msg);
        void upRecordSuccess();
        void addFinishExamRecordSuccess();
        Context getcontext();
    }
}
