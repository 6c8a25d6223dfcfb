/*
 * Declares the MVP roles for listing past or mock papers of one subject. The model takes an isAll
 * flag, a Context, the subject id and a type string, and returns OldSimulationBean items. The view
 * supplies getSubjectId(), getType() and getcontext(), shows or hides a dialog, and receives the
 * list in getSubjectSuccess.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.oldsimulationexam;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.OldSimulationBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import java.util.List;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface OldSimulationContract {

    interface SimulationModel {
        void getSubjectData(boolean isAll,Context context, int subjectId, String type,OnHttpCallBack<List<OldSimulationBean>> onHttpCallBack);
    }

    interface SimulationPresenter {
        /**
         * Only isAll is passed by the caller; subject id and type are available from the view.
         */
        void getSubjectData(boolean isAll);
    }

    interface SimulationView {
        Context getcontext();
        void showDialog();
        void hideDialog();
        int getSubjectId();
        String getType();
        void showMsg(String msg);
        void getSubjectSuccess(List<OldSimulationBean> oldSimulationList);
    }
}
