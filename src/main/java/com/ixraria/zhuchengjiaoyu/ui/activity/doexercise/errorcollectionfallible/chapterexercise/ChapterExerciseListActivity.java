/*
 * Shows the chapter entries of one collection folder and lets the user open, swipe-delete or
 * return from them. CollectionPresenter loads the rows into dataList, and the adapter renders that
 * same list. Tapping a row opens ChapterExerciseActivity for that chapter. Its returned count
 * updates the row, and a count of zero removes the row. Deletion needs a confirmation dialog
 * before the presenter is asked, and the row leaves the list only in deleteItemSuccess. Leaving by
 * the back key or the title bar returns the sum of all rows' finish counts to the caller.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.errorcollectionfallible.chapterexercise;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.CollectFolderChapterExerciseAdapter;
import com.ixraria.zhuchengjiaoyu.bean.CollectionFolderDataBean;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.bean.TopicDataBean;
import com.ixraria.zhuchengjiaoyu.calback.OnItemClickListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.chapterexercise.ChapterExerciseActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.errorcollectionfallible.CollectionContract;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.errorcollectionfallible.CollectionPresenter;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;
import com.ixraria.zhuchengjiaoyu.view.SideslipRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChapterExerciseListActivity extends BaseActivity implements CollectionContract.CollectionFolderView, OnItemClickListener, OnRetryListener {

    private SideslipRecyclerView recyclerView;
    private CollectFolderChapterExerciseAdapter testAdapter;
    /**
     * The adapter is built on this same list instance, so it is only cleared and refilled, never
     * reassigned; any change must be followed by notifyDataSetChanged to reach the screen.
     */
    private List<CollectionFolderDataBean> dataList = new ArrayList<>();
    private CollectionPresenter collectionPresenter;

    private Dialog deleteDialog;
    /**
     * deleteItemSuccess reads this, so it must be set before the presenter reports a deletion or
     * before onActivityResult removes a row.
     */
    private int deletePos;//删除条目在列表中的位置
    /**
     * onActivityResult uses this to know which row the returned count belongs to.
     */
    private int clickPos;//点击条目在列表中的位置

    private TopicDataBean topicDataBean;

    @Override
    protected void initStatusLayout() {
        //传入正常显示的View
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.chapter_exercise_list_content_layout)//正常显示的View
                .emptyDataView(R.layout.empty_data_layout)//空数据View
                .errorView(R.layout.error_layout)//错误View
                .loadingView(R.layout.loading_data_layout)//加载中View
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();

        // The screen stays in the loading state until getListDataSuccess switches it to content or
        // empty data.
        statusLayoutManager.showLoading();
    }

    @Override
    public void onRetry() {
        // The presenter is created in initView, so a retry before that point does nothing.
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
        // This needs topicDataBean, which initData reads from the launching intent's "bean" extra.
        return topicDataBean.getTitle() + " • " + "章节练习";
    }

    @Override
    protected void clickBack() {
        back();
    }

    @Override
    protected void initData() {
        super.initData();
        // setAdapter uses this view, so initData has to run before initView.
        recyclerView = findViewById(R.id.recyclerView);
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // From Android M on, the listener gets a continuous slide offset and fades the item as it
        // opens. For example, an offset of 30 with a right view 120 wide gives alpha 1 - 0.25 =
        // 0.75.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnSlideChangeListener((mViewHolder, mRightViewWidth, mPercent, mStatus) -> {
                View item_do = mViewHolder.findViewById(R.id.item_do);
                item_do.setAlpha(1 - (float) mPercent / mRightViewWidth);
            });
        } else {
            // On older versions only discrete status codes arrive. Code 0 gives full opacity,
            // codes 1 and 2 give half, code 3 hides the item, and any other code leaves the alpha
            // unchanged.
            recyclerView.setOnStatusChangeListener((viewHolder, status) -> {
                switch (status) {
                    case 0:
                        View item_do1 = viewHolder.findViewById(R.id.item_do);
                        item_do1.setAlpha(1);
                        break;
                    case 1:
                        View item_do2 = viewHolder.findViewById(R.id.item_do);
                        item_do2.setAlpha(0.5f);
                        break;
                    case 2:
                        View item_do3 = viewHolder.findViewById(R.id.item_do);
                        item_do3.setAlpha(0.5f);
                        break;
                    case 3:
                        View item_do4 = viewHolder.findViewById(R.id.item_do);
                        item_do4.setAlpha(0);
                        break;
                    default:
                        break;
                }
            });
        }

        testAdapter = new CollectFolderChapterExerciseAdapter(this, dataList);
        recyclerView.setAdapter(testAdapter);
        recyclerView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int clickPos) {
        this.clickPos = clickPos;

        // This changes the activity's own topicDataBean, so the chosen bank id stays on it and is
        // what getTopicBean returns afterwards.
        topicDataBean.setTopicBankId(dataList.get(clickPos).getId());
        topicDataBean.setChapterExercise(false);
        Intent intent = new Intent(this, ChapterExerciseActivity.class);
        intent.putExtra("bean", topicDataBean);
        intent.putExtra("title", topicDataBean.getTitle());
        intent.putExtra("exerciseName", dataList.get(clickPos).getTitle());
        // Request code 0 is the one onActivityResult checks for.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored. Otherwise the returned count replaces the row's finish
        // number. A count of 0 removes the row through deleteItemSuccess without any call to the
        // presenter. For example, if row 2 comes back with count 0, deletePos becomes 2 and that
        // row is dropped.
        if (requestCode == 0 && data != null) {
            int count = data.getIntExtra("count", 0);
            dataList.get(clickPos).setFinishNum(count);
            if(count == 0){
                deletePos = clickPos;
                deleteItemSuccess();
            }else{
                testAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDeleteClick(int position) {
        // This stores the row for deleteItemSuccess. The dialog's action below uses the position
        // argument directly to pick the id to delete.
        deletePos = position;
        CustomDialogTipBtn tipBtn = new CustomDialogTipBtn(this);
        tipBtn.getTvTitle().setText("确定从" + topicDataBean.getTitle() + "中移除此章节？");
        tipBtn.getSureText().setTextColor(ContextCompat.getColor(this, R.color.white));
        tipBtn.getCancelText().setText("取消");
        tipBtn.getSureText().setText("确定");
        tipBtn.getCancelText().setTextColor(ContextCompat.getColor(this, R.color.c3));
        // Confirming only asks the presenter to delete; the list changes only when the presenter
        // later calls deleteItemSuccess.
        tipBtn.setActionLisenter(view -> collectionPresenter.deleteItemData(dataList.get(position).getId(),topicDataBean.getType()));
        tipBtn.show();
    }

    @Override
    public TopicDataBean getTopicBean() {
        return topicDataBean;
    }

    @Override
    public void showDialog() {
        // The loading dialog is created once and reused for every later deletion.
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
        // The contents are replaced in place so the adapter keeps pointing at the same list.
        dataList.clear();
        dataList.addAll(list);
        // An empty result shows the empty-data view instead of the content view.
        if (dataList.size() == 0) {
            statusLayoutManager.showEmptyData(0, "没有该分类数据");
        } else {
            testAdapter.notifyDataSetChanged();
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void deleteItemSuccess() {
        // This removes the row at the last stored deletePos, set by onDeleteClick or
        // onActivityResult.
        dataList.remove(deletePos);
        if (dataList.size() == 0) {
            statusLayoutManager.showEmptyData(0, "没有该分类数据");
        }else{
            testAdapter.notifyDataSetChanged();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back() like the title bar button, so a result is set either
        // way. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        Intent intent = new Intent();
        intent.putExtra("count", getCount());
        intent.putExtra("type", topicDataBean.getTopicBankType());
        // The caller gets the total finish count and the bank type under result code 0.
        setResult(0, intent);
        finish();
    }

    /**
     * This totals finishNum over the remaining rows. For example, rows with 3, 0 and 5 give 8;
     * rows already removed no longer count.
     */
    private int getCount() {
        int count = 0;
        for (CollectionFolderDataBean bean : dataList) {
            count = count + bean.getFinishNum();
        }
        return count;
    }
}
