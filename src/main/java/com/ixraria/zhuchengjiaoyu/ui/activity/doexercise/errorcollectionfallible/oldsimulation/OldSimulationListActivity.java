/*
 * Lists the past-exam or mock-exam papers of one collection folder in a two-column grid. It uses
 * the same presenter and view contract as the chapter list. Rows loaded by CollectionPresenter go
 * into dataList, which the adapter shares. A tap opens ChapterExerciseActivity for that paper and
 * stores the count it returns. A child click asks for confirmation before the presenter deletes,
 * and the row leaves the list in deleteItemSuccess. Going back reports the sum of all rows' finish
 * counts to the caller.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.errorcollectionfallible.oldsimulation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import butterknife.BindView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.CollectFolderZhentiAdapter;
import com.ixraria.zhuchengjiaoyu.bean.CollectionFolderDataBean;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.bean.TopicDataBean;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.chapterexercise.ChapterExerciseActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.errorcollectionfallible.CollectionContract;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.errorcollectionfallible.CollectionPresenter;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;

import java.util.ArrayList;
import java.util.List;

/**
 * 真题、模拟试题列表
 */
public class OldSimulationListActivity extends BaseActivity implements CollectionContract.CollectionFolderView, OnRetryListener {


    /**
     * ButterKnife injects this field, and it must be bound before setAdapter runs.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter holds this same instance, so it is only cleared and refilled, never replaced.
     */
    private List<CollectionFolderDataBean> dataList = new ArrayList<>();
    private CollectFolderZhentiAdapter zhentiAdapter;
    private CollectionPresenter collectionPresenter;

    private Dialog deleteDialog;
    private int deletePos;//删除条目在列表中的位置
    private int clickPos;//点击条目在列表中的位置

    private TopicDataBean topicDataBean;

    @Override
    protected void initStatusLayout() {
        //传入正常显示的View
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.old_simulation_list_content_layout)//正常显示的View
                .emptyDataView(R.layout.empty_data_layout)//空数据View
                .errorView(R.layout.error_layout)//错误View
                .loadingView(R.layout.loading_data_layout)//加载中View
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();

        // Loading stays visible until getListDataSuccess picks either content or empty data.
        statusLayoutManager.showLoading();
    }

    @Override
    public void onRetry() {
        if (collectionPresenter != null) {
            collectionPresenter.getListData();
        }
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        // This needs topicDataBean from initData; the second half of the title comes from the
        // bean's topic bank string.
        return topicDataBean.getTitle() + " • " + topicDataBean.getTopicBankString();
    }

    @Override
    protected void clickBack() {
        back();
    }

    @Override
    protected void initData() {
        super.initData();
        topicDataBean = (TopicDataBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void initView() {
        super.initView();
        setAdapter();
        collectionPresenter = new CollectionPresenter(this);
        collectionPresenter.getListData();
    }

    private void setAdapter() {
        // The grid has two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        zhentiAdapter = new CollectFolderZhentiAdapter(dataList);
        recyclerView.setAdapter(zhentiAdapter);

        // The tapped paper is read from the adapter's data, which is dataList itself. Its id is
        // written into the shared topicDataBean before that bean is passed on under request code
        // 0.
        zhentiAdapter.setOnItemClickListener((adapter, view, clickPos) -> {
            this.clickPos = clickPos;

            topicDataBean.setTopicBankId(zhentiAdapter.getData().get(clickPos).getId());
            topicDataBean.setChapterExercise(false);
            Intent intent = new Intent(this, ChapterExerciseActivity.class);
            intent.putExtra("bean", topicDataBean);
            intent.putExtra("title", topicDataBean.getTitle());
            intent.putExtra("exerciseName", zhentiAdapter.getData().get(clickPos).getTitle());
            startActivityForResult(intent, 0);
        });

        // The lambda parameter hides the field of the same name, so it is copied into the field
        // for deleteItemSuccess to use.
        zhentiAdapter.setOnItemChildClickListener((adapter, view, deletePos) -> {
            this.deletePos = deletePos;
            String type = "真题";
            // Only "OLD_EXAM" is labelled as a past exam, and every other type is called a mock
            // exam. equals is called on getTopicBankType, so that value has to be non-null.
            if (!topicDataBean.getTopicBankType().equals("OLD_EXAM")) {
                type = "模拟试题";
            }
            CustomDialogTipBtn tipBtn = new CustomDialogTipBtn(this);
            tipBtn.getTvTitle().setText("确定从" + topicDataBean.getTitle() + "中移除此" + type + "？");
            tipBtn.getSureText().setTextColor(ContextCompat.getColor(this, R.color.white));
            tipBtn.getCancelText().setText("取消");
            tipBtn.getSureText().setText("确定");
            tipBtn.getCancelText().setTextColor(ContextCompat.getColor(this, R.color.c3));
            // The id to delete comes from the position captured by this click, not from the field.
            tipBtn.setActionLisenter(view1 -> collectionPresenter.deleteItemData(dataList.get(deletePos).getId(), topicDataBean.getType()));
            tipBtn.show();
        });
    }

    @Override
    public TopicDataBean getTopicBean() {
        return topicDataBean;
    }

    @Override
    public void showDialog() {
        // The dialog is built on first use and reused afterwards.
        if (deleteDialog == null) {
            deleteDialog = new LoadDialog().loadDialog(this, "删除中");
        }
        deleteDialog.show();
    }

    @Override
    public void hideDialog() {
        Util.closeLoadingDialog(deleteDialog);
    }

    @Override
    public void showMsg(String msg) {
        Util.showMsg(this, msg, statusLayoutManager);
    }

    @Override
    public void getListDataSuccess(List<CollectionFolderDataBean> list) {
        // The list is refilled in place so the adapter sees the new rows.
        dataList.clear();
        dataList.addAll(list);
        if (dataList.size() == 0) {
            statusLayoutManager.showEmptyData(0, "没有该分类数据");
        } else {
            zhentiAdapter.notifyDataSetChanged();
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void deleteItemSuccess() {
        // This removes the row last chosen in the child-click dialog.
        dataList.remove(deletePos);
        if (dataList.size() == 0) {
            statusLayoutManager.showEmptyData(0, "没有该分类数据");
        } else {
            zhentiAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getTabLayoutDataSuccess(List<TabLayoutTitleBean> list) {

    }

    @Override
    public Context getcontext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here a returned count of 0 only updates the row's finish number, and the paper stays
        // listed.
        if (requestCode == 0 && data != null) {
            int count = data.getIntExtra("count", 0);
            dataList.get(clickPos).setFinishNum(count);
            zhentiAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through back() so the result is always set, and true consumes the
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        Intent intent = new Intent();
        // The result holds the summed finish counts and the bank type under result code 0.
        intent.putExtra("count", getErrorCount());
        intent.putExtra("type", topicDataBean.getTopicBankType());
        setResult(0, intent);
        finish();
    }

    /**
     * This adds up finishNum over every row still listed. For example, rows with 2 and 4 give 6.
     */
    private int getErrorCount() {
        int count = 0;
        for (CollectionFolderDataBean bean : dataList) {
            count = count + bean.getFinishNum();
        }
        return count;
    }
}
