/*
 * Links the fragment view to DataBaseModel by reading the free flag, subject id and context from
 * the view at each call, forwarding the request and sending results back to the view's success
 * methods or to showMsg on failure.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.home.database;

import com.ixraria.zhuchengjiaoyu.bean.DataBaseBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

import java.util.List;

/**
 *资料下载过程控制类
 *
 */
public class DataBasePresenter implements DataBaseContract.IDataBasePresenter {

    private DataBaseContract.IDataBaseView dataBaseView;
    private DataBaseContract.IDataBaseModel dataBaseModel;

    public DataBasePresenter(DataBaseContract.IDataBaseView dataBaseView) {
        this.dataBaseView = dataBaseView;
        // The model is created here, so each presenter has its own model.
        dataBaseModel=new DataBaseModel();
    }

    @Override
    public void getDataBase(boolean refresh,int page) {
        // View values are read at call time, so a change in the fragment's arguments applies to
        // the next page request.
        dataBaseModel.getDataBase(dataBaseView.freeOrNot(),refresh,dataBaseView.getcontext(),
                dataBaseView.getSubjectId(), page, new OnHttpCallBack<List<DataBaseBean>>() {
                    @Override
                    public void onSuccess(List<DataBaseBean> bean) {
                        dataBaseView.getDataBaseSuccess(bean);
                    }

                    @Override
                    public void onFail(String msg) {
                        dataBaseView.showMsg(msg);
                    }
                });
    }

    @Override
    public void getLoadUrl(String urls,String names) {
        // The loading dialog covers the link request and is hidden on both success and failure,
        // before the view is told the result.
        dataBaseView.showDialog();
        dataBaseModel.getLoadUrl(dataBaseView.getcontext(), urls, names, new OnHttpCallBack<List<DataBaseBean>>() {
            @Override
            public void onSuccess(List<DataBaseBean> bean) {
                //获取下载链接之后开始下载
                dataBaseView.hideDialog();
                dataBaseView.getLoadUrlSuccess(bean);
            }

            @Override
            public void onFail(String msg) {
                dataBaseView.hideDialog();
                dataBaseView.showMsg(msg);
            }
        });
    }
}
