/*
 * Declares the MVP roles for a collection screen made of tabs and lists. The model loads tab
 * titles for a type and id, loads list items for a TopicDataBean, and deletes an item by collectId
 * and type. The presenter mirrors each call without the Context and callback. The view gives
 * getTopicBean() and getcontext(), shows or hides a dialog, and receives the tab titles, the list,
 * or a delete notice that carries no data.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.errorcollectionfallible;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.CollectionFolderDataBean;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.bean.TopicDataBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import java.util.List;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface CollectionContract {

    interface CollectionFolderModel {
        void getTabLayoutData(Context context, int type, int intentId, OnHttpCallBack<List<TabLayoutTitleBean>> callBack);
        void getListData(Context context, TopicDataBean bean, OnHttpCallBack<List<CollectionFolderDataBean>> callBack);
        /**
         * Both deleteItemData and the view's deleteItemSuccess carry no list position, so the
         * caller must track which row was removed.
         */
        void deleteItemData(Context context, int collectId, int type, OnHttpCallBack<String> callBack);
    }

    interface CollectionFolderPresenter {
        void getTabLayoutData(int type, int intentId);
        void getListData();
        void deleteItemData(int collectId, int type);
    }

    interface CollectionFolderView {
        TopicDataBean getTopicBean();
        void showDialog();
        void hideDialog();
        void showMsg(String msg);
        void getListDataSuccess(List<CollectionFolderDataBean> list);
        void deleteItemSuccess();
        void getTabLayoutDataSuccess(List<TabLayoutTitleBean> list);
        Context getcontext();
    }
}
