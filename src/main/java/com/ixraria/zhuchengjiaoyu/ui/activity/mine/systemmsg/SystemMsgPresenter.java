/*
 * Connects the message screen to SystemMsgModel: each call reads the context from the view, and
 * for lists also the current page, then forwards to the model and routes the result back.
 * Successes go to getSystemMsgSuccess or deleteMsgSuccess, and a failure of either call goes to
 * showMsg.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.systemmsg;

import com.ixraria.zhuchengjiaoyu.bean.SystemMsgBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

import java.util.List;

/**
 * 系统消息
 */
public class SystemMsgPresenter implements SystemMsgContract.ISystemMsgPresenter {

    private SystemMsgContract.ISystemMsgView msgView;
    private SystemMsgContract.ISystemMsgModel msgModel;

    public SystemMsgPresenter(SystemMsgContract.ISystemMsgView msgView) {
        this.msgView = msgView;
        // The model is created here rather than passed in, so every presenter uses SystemMsgModel.
        msgModel = new SystemMsgModel();
    }

    @Override
    public void getSystemMsg() {
        // The page is read at call time, so the view must set it before calling, as the activity's
        // refresh and load-more do.
        msgModel.getSystemMsg(msgView.getcontext(), msgView.getPage(), new OnHttpCallBack<List<SystemMsgBean>>() {
            @Override
            public void onSuccess(List<SystemMsgBean> data) {
                msgView.getSystemMsgSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                msgView.showMsg(msg);
            }
        });
    }

    @Override
    public void deleteMsg(int id) {
        msgModel.deleteMsg(msgView.getcontext(), id, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                msgView.deleteMsgSuccess();
            }

            @Override
            public void onFail(String msg) {
                msgView.showMsg(msg);
            }
        });
    }
}
