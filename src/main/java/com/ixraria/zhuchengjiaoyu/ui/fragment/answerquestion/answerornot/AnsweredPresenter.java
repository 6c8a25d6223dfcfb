/*
 * Links a view to AnsweredModel. Each request is forwarded with the view's context, and the
 * model's list goes to getDataSuccess while its failure message goes to showMsg.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.answerquestion.answerornot;

import com.ixraria.zhuchengjiaoyu.bean.AnsweredBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

import java.util.List;

public class AnsweredPresenter implements AnsweredContract.IAlreadyAnsweredPresenter {

    /**
     * Created in the constructor, so each presenter has its own model.
     */
    private AnsweredContract.IAlreadyAnsweredModel iAlreadyAnsweredModel;
    private AnsweredContract.IAnsweredView iAnsweredView;

    public AnsweredPresenter(AnsweredContract.IAnsweredView iAnsweredView) {
        this.iAnsweredView = iAnsweredView;
        this.iAlreadyAnsweredModel = new AnsweredModel();
    }

    @Override
    public void getAnsweredData(boolean showLoading, Integer status,Integer pageNum) {
        // The context is read from the view on every call and is not stored.
        iAlreadyAnsweredModel.getAnsweredData(showLoading, iAnsweredView.getcontext(),status,pageNum, new OnHttpCallBack<List<AnsweredBean>>() {
            @Override
            public void onSuccess(List<AnsweredBean> answeredBeen) {
                iAnsweredView.getDataSuccess(answeredBeen);
            }

            @Override
            public void onFail(String message) {
                iAnsweredView.showMsg(message);
            }
        });
    }
}
