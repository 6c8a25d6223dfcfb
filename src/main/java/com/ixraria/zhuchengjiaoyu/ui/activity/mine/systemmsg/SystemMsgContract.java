/*
 * Declares the MVP roles for a paged system message list with deletion. The presenter's
 * getSystemMsg takes no page, while the view exposes getPage(). deleteMsgSuccess carries no id or
 * data.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.systemmsg;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.SystemMsgBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import java.util.List;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface SystemMsgContract {

    interface ISystemMsgModel {
        void getSystemMsg(Context context, int page, OnHttpCallBack<List<SystemMsgBean>> callBack);
        void deleteMsg(Context context, int id, OnHttpCallBack<String> callBack);
    }

    interface ISystemMsgPresenter {
        void getSystemMsg();
        void deleteMsg(int id);
    }

    interface ISystemMsgView {
        Context getcontext();
        int getPage();
        void showMsg(String msg);
        void getSystemMsgSuccess(List<SystemMsgBean> newSystemMsgList);
        void deleteMsgSuccess();
    }
}
