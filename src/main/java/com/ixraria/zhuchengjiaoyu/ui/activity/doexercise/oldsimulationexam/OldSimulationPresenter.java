/*
 * Connects the list screen to OldSimulationModel. Each getSubjectData call reads the view's
 * context, subject id and type at that moment and asks the model. The result is sent back to the
 * view: a list to getSubjectSuccess, an error text to showMsg.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.oldsimulationexam;

import com.ixraria.zhuchengjiaoyu.bean.OldSimulationBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

import java.util.List;

public class OldSimulationPresenter implements OldSimulationContract.SimulationPresenter{
    private OldSimulationContract.SimulationModel simulationModel;
    private OldSimulationContract.SimulationView simulationView;
    public  OldSimulationPresenter(OldSimulationContract.SimulationView simulationView){
        this.simulationView=simulationView;
        this.simulationModel=new OldSimulationModel();
    }

    @Override
    public void getSubjectData(boolean isAll) {
        // The view's values are read on every call rather than cached, so refreshes always use the
        // current intent values.
        simulationModel.getSubjectData(isAll,simulationView.getcontext(),simulationView.getSubjectId(),simulationView.getType(), new OnHttpCallBack<List<OldSimulationBean>>() {
            @Override
            public void onSuccess(List<OldSimulationBean> result) {
                simulationView.getSubjectSuccess(result);
            }

            @Override
            public void onFail(String errMsg) {
                simulationView.showMsg(errMsg);
            }
        });
    }
}
