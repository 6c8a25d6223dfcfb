/*
 * Connects the contract's view to a CollectionModel. Each call takes the Context (and, for the
 * list, the TopicDataBean) from the view and hands it to the model. Success goes to the matching
 * view method; any failure goes to showMsg with the model's status text. Only deletion shows a
 * dialog, and it is hidden on both outcomes.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.errorcollectionfallible;

import com.ixraria.zhuchengjiaoyu.bean.CollectionFolderDataBean;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

import java.util.List;

public class CollectionPresenter implements CollectionContract.CollectionFolderPresenter {

    /**
     * The view both supplies request inputs (context, topic bean) and receives every result; it is
     * held for the presenter's whole lifetime.
     */
    private CollectionContract.CollectionFolderView folderView;
    private CollectionContract.CollectionFolderModel folderModel;

    public CollectionPresenter(CollectionContract.CollectionFolderView folderView) {
        this.folderView = folderView;
        // The model is created here rather than passed in, so each presenter owns its own
        // CollectionModel.
        this.folderModel = new CollectionModel();
    }

    @Override
    public void getTabLayoutData(int type, int intentId) {
        folderModel.getTabLayoutData(folderView.getcontext(), type, intentId, new OnHttpCallBack<List<TabLayoutTitleBean>>() {
            @Override
            public void onSuccess(List<TabLayoutTitleBean> obj) {
                folderView.getTabLayoutDataSuccess(obj);
            }

            @Override
            public void onFail(String status) {
                folderView.showMsg(status);
            }
        });
    }

    @Override
    public void getListData() {
        // Takes no parameters: what is fetched depends entirely on what the view returns from
        // getTopicBean at call time.
        folderModel.getListData(folderView.getcontext(), folderView.getTopicBean(), new OnHttpCallBack<List<CollectionFolderDataBean>>() {
            @Override
            public void onSuccess(List<CollectionFolderDataBean> obj) {
                folderView.getListDataSuccess(obj);
            }

            @Override
            public void onFail(String status) {
                folderView.showMsg(status);
            }
        });

    }

    @Override
    public void deleteItemData(int collectId, int type) {
        // The dialog opens before the request, and each callback closes it before reporting, so it
        // stays up only while the delete is pending.
        folderView.showDialog();
        folderModel.deleteItemData(folderView.getcontext(), collectId, type, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String obj) {
                folderView.hideDialog();
                folderView.deleteItemSuccess();
            }

            @Override
            public void onFail(String status) {
                folderView.hideDialog();
                folderView.showMsg(status);
            }
        });
    }
}
