/*
 * Connects the exercise view to DoZhenTiModel. Each method reads the context, and where needed the
 * simulation bean, from the view, calls the matching model method, and maps the result to a view
 * callback. The presenter creates its own model and keeps the view for its whole lifetime. Errors
 * reach showMsg only when loading questions or changing a collection. Failed record uploads are
 * dropped, so upRecordSuccess and addFinishExamRecordSuccess run only on success.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.dozhenti;

import com.ixraria.zhuchengjiaoyu.bean.DoExerciseRecordBean;
import com.ixraria.zhuchengjiaoyu.bean.DoZhenTiBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

import java.util.List;

public class DoZhenTiPresenter implements DoZhenTiContract.zhentiPresenter {
    private DoZhenTiContract.zhentiView zhentiView;
    private DoZhenTiContract.zhentiModel zhentiModel;

    public DoZhenTiPresenter(DoZhenTiContract.zhentiView zhentiView) {
        this.zhentiView = zhentiView;
        zhentiModel = new DoZhenTiModel();
    }

    @Override
    public void getZhenTiData() {
        // The view must already be able to return its simulation bean, since the model reads its
        // id, type and record fields to build the request.
        zhentiModel.getZhenTiData(zhentiView.getcontext(), zhentiView.getSimulationBean(), new OnHttpCallBack<List<DoZhenTiBean>>() {
            @Override
            public void onSuccess(List<DoZhenTiBean> data) {
                zhentiView.getZhenTiDataSuccess(data);
            }

            @Override
            public void onFail(String errMsg) {
                zhentiView.showMsg(errMsg);
            }
        });
    }

    @Override
    public void addDoExerciseNum() {
        // Fire-and-forget. Only the bank id from the simulation bean is sent, and the view gets no
        // callback.
        zhentiModel.addDoExerciseNum(zhentiView.getcontext(), zhentiView.getSimulationBean().getId());
    }

    @Override
    public void upDoExerciseRecord(DoExerciseRecordBean doExerciseRecordBean) {
        zhentiModel.upDoExerciseRecord(zhentiView.getcontext(), doExerciseRecordBean, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                zhentiView.upRecordSuccess();
            }

            @Override
            public void onFail(String errMsg) {

            }
        });
    }

    @Override
    public void joinCollection(int topicBank, int topicId, int state) {
        zhentiModel.joinCollection(zhentiView.getcontext(), topicBank, topicId, state, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // The raw response string goes to the view unparsed. Deciding whether the item was
                // added or removed is left to the view.
                zhentiView.joinOrCacelCollect(data);
            }

            @Override
            public void onFail(String errMsg) {
                zhentiView.showMsg(errMsg);
            }
        });
    }

    @Override
    public void saveExamRecord(int topicBankId, int time) {
        // Passes the time unchanged. The model divides it by 1000 before sending.
        zhentiModel.saveExamRecord(zhentiView.getcontext(), topicBankId, time);
    }

    @Override
    public void addFinishExamRecord(int topicBankId) {
        zhentiModel.addFinishExamRecord(zhentiView.getcontext(), topicBankId, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                zhentiView.addFinishExamRecordSuccess();
            }

            @Override
            public void onFail(String errMsg) {

            }
        });
    }


}
