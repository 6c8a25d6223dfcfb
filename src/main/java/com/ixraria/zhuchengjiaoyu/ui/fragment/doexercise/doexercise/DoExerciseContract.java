/*
 * Declares the MVP roles for the exercise tab. The model loads popup entries and tab titles for a
 * category id. The view's getTabLayoutTitle receives the loaded title list rather than returning
 * anything. Popup results arrive in getPopupDataSuccess, and messages in showMsg.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.doexercise;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import java.util.List;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface DoExerciseContract {

    interface IDoModel {
        void getPopupData(boolean isDialog, Context context, OnHttpCallBack<List<HomePopupBean>> callBack);
        void getTabLayoutTitle(Context context, int categoryId, OnHttpCallBack<List<TabLayoutTitleBean>> callBack);
    }

    interface IDoPresenter {
        void getPopupData(boolean isPop);
        void getTabLayoutTitle(int tag);
    }

    interface IDoView {
        Context getcontext();
        void getTabLayoutTitle(List<TabLayoutTitleBean> titleList);
        void getPopupDataSuccess(List<HomePopupBean> msg);
        void showMsg(String msg);
    }
}
