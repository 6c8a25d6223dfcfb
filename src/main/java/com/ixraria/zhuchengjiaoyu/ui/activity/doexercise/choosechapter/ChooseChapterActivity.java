/*
 * Shows a subject's chapters as groups of sub-chapters and opens the exercise screen for the one
 * the user taps. It loads the list through ChooseChapterPresenter on start, on pull-to-refresh and
 * on retry, keeps a copy in chapterList and feeds the adapter. Tapping a sub-chapter stores its
 * group and sub indices, may ask whether to review or restart a finished chapter, and launches
 * ChapterExerciseActivity with request code 0. When that screen returns a positive finish count,
 * the stored indices locate the sub-chapter whose progress is updated, and the list is redrawn.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.choosechapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.ChooseChapterAdapter;
import com.ixraria.zhuchengjiaoyu.bean.ChooseChapterBean;
import com.ixraria.zhuchengjiaoyu.bean.DataTree;
import com.ixraria.zhuchengjiaoyu.bean.TopicDataBean;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.chapterexercise.ChapterExerciseActivity;
import com.ixraria.zhuchengjiaoyu.util.RefreshLayout;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;

import java.util.ArrayList;
import java.util.List;

public class ChooseChapterActivity extends BaseActivity implements ChooseChapterContract.IChapterView, BGARefreshLayout.BGARefreshLayoutDelegate, ChooseChapterAdapter.IClickItem, OnRetryListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    private ChooseChapterAdapter chooseChapterAdapter;
    private ChooseChapterPresenter chooseChapterPresenter;
    /**
     * Group and sub-chapter indices of the last tapped item; onActivityResult uses them to find
     * which entry to update.
     */
    private int groupItemIndex = 0;
    private int subItemIndex = 0;
    /**
     * Copy of the loaded tree that clickItem and onActivityResult index into; it is replaced only
     * when a non-empty list arrives.
     */
    private List<DataTree<ChooseChapterBean, ChooseChapterBean>> chapterList=new ArrayList<>();

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this).contentView(R.layout.choose_chapter_content_layout).emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout).loadingView(R.layout.loading_data_layout).netWorkErrorView(R.layout.network_error_layout).onRetryListener(this).build();
        // Starts in the loading state; getChapterListSuccess or showMsg switches it once the first
        // request ends.
        statusLayoutManager.showLoading();
    }

    @Override
    public void onRetry() {
        // Retry is ignored until initView has created the presenter.
        if (null != chooseChapterPresenter) {
            statusLayoutManager.showLoading();
            chooseChapterPresenter.getChapterData();
        }
    }

    @Override
    protected String titleString() {
        // Appends a fixed suffix to the title passed in the launching intent.
        return getIntent().getStringExtra("title") + "章节练习";
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected void initView() {
        super.initView();
        initRefreshLayout();
        setAdapter();
        // The presenter must exist before the next line, which starts the first load directly
        // rather than through a pull gesture.
        chooseChapterPresenter = new ChooseChapterPresenter(this);
        onBGARefreshLayoutBeginRefreshing(refreshLayout);
    }

    @Override
    public int getSubjectId() {
        // Falls back to 0 when the launching intent carries no "id".
        return getIntent().getIntExtra("id", 0);
    }

    @Override
    public void showMsg(String msg) {
        refreshLayout.endRefreshing();
        Util.showMsg(this, msg, statusLayoutManager);
    }

    @Override
    public void getChapterListSuccess(List<DataTree<ChooseChapterBean, ChooseChapterBean>> list) {
        refreshLayout.endRefreshing();
        // An empty response shows the empty-data view and leaves chapterList and the adapter as
        // they were.
        if (list.size() == 0) {
            statusLayoutManager.showEmptyData(0, "题库更新中");
        } else {
            chapterList.clear();
            chapterList.addAll(list);
            chooseChapterAdapter.setData(list);
            statusLayoutManager.showContent();
        }
    }

    //下拉刷新
    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new RefreshLayout().getRefreshLayout(this, false));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        chooseChapterPresenter.getChapterData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false turns off load-more, since all chapters arrive in one request.
        return false;
    }

    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        chooseChapterAdapter = new ChooseChapterAdapter(this);
        recyclerView.setAdapter(chooseChapterAdapter);
        chooseChapterAdapter.setiClickItem(this);
    }

    @Override
    public void clickItem(int groupItem, int subItem) {
        this.subItemIndex = subItem;
        this.groupItemIndex = groupItem;
        ChooseChapterBean bean = chapterList.get(groupItem).getSubItems().get(subItem);
        // A chapter counts as finished only when it has topics and all of them are done. For
        // example, totalNum 20 with finishNum 20 opens the dialog, while totalNum 0 with finishNum
        // 0 goes straight to state 3, so an empty chapter never offers review or restart.
        if (bean.getTotalNum() != 0 && (bean.getFinishNum() == bean.getTotalNum())) {
            CustomDialogTipBtn dialogTipBtn = new CustomDialogTipBtn(this);
            dialogTipBtn.getTvTitle().setText("本章节练习题已全部做完，是否重新开始？");
            dialogTipBtn.getSureText().setTextColor(ContextCompat.getColor(this, R.color.white));
            dialogTipBtn.getSureText().setText("查看答案");
            dialogTipBtn.getCancelText().setText("重新开始");
            dialogTipBtn.getCancelText().setTextColor(ContextCompat.getColor(this, R.color.c3));
            dialogTipBtn.setActionLisenter((View v) -> {
                // The confirm button starts state 1 with the current finish count, so progress is
                // kept.
                startDoExercise(1, bean.getId(), bean.getFinishNum(), bean.getTitle(), groupItem);
            });
            dialogTipBtn.setNoLisenter((View v) -> {
                // Restart clears the local progress and redraws the list, then launches with state
                // 2 and finishNum 0.
                bean.setFinishNum(0);
                chooseChapterAdapter.setData(chapterList);
                startDoExercise(2, bean.getId(), bean.getFinishNum(), bean.getTitle(), groupItem);
            });
            dialogTipBtn.show();
        } else {
            startDoExercise(3, bean.getId(), bean.getFinishNum(),bean.getTitle(),groupItem);
        }
    }

    /**
     * Packs the launch request into a TopicDataBean marked as chapter practice with bank type
     * CHAPTER. The chapter id serves as topicBankId, and position is sent one-based, so group 0
     * becomes 1.
     */
    private void startDoExercise(int state, int topicBankId, int finishNum,String exerciseName,int position) {
        TopicDataBean bean = new TopicDataBean();
        bean.setState(state);
        bean.setTopicBankId(topicBankId);
        bean.setTopicBankType("CHAPTER");
        bean.setChapterExercise(true);
        bean.setFinishNum(finishNum);
        Intent i=new Intent(this,ChapterExerciseActivity.class);
        i.putExtra("bean",bean);
        i.putExtra("position",position+1);
        i.putExtra("exerciseName",exerciseName);
        startActivityForResult(i,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of the launch made in startDoExercise are handled. A missing intent, or a
        // finish count of 0 or less, leaves the stored progress unchanged.
        if (requestCode==0){
            if (null!=data){
               int finish=data.getIntExtra("finish",0);
               if (finish>0){
                   chapterList.get(groupItemIndex).getSubItems().get(subItemIndex).setFinishNum(finish);
                   chooseChapterAdapter.setData(chapterList);
               }
            }
        }
    }

    @Override
    public Context getcontext() {
        return this;
    }
}
