/*
 * Lists past-exam or simulation question banks for one subject in a two-column grid and opens the
 * chosen bank in DoZhenTiActivity. The intent extras "type" (0 for past exams, anything else for
 * simulations) and "id" (subject) are read in initView, and the presenter then pulls them back
 * through getType and getSubjectId when it fetches. Results arrive in getSubjectSuccess or showMsg
 * and switch the status layout between loading, content, empty and error views. A tap looks at the
 * bank's topicBankState to decide whether to start fresh, continue or offer analysis, and
 * returning from the exercise screen always triggers a refresh.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.oldsimulationexam;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.OldSimulationExamAdapter;
import com.ixraria.zhuchengjiaoyu.bean.OldSimulationBean;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.dozhenti.DoZhenTiActivity;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.RefreshLayout;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能:往年真题和模拟试题集合
 */
public class OldSimulationExamActivity extends BaseActivity implements OldSimulationContract.SimulationView,BGARefreshLayout.BGARefreshLayoutDelegate,OnRetryListener{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    private OldSimulationExamAdapter simulationExamAdapter;
    /**
     * Subject id from the "id" extra, defaulting to 0; the presenter reads it on every fetch.
     */
    private int subjectId;
    private OldSimulationPresenter oldSimulationPresenter;
    private Dialog deleteRecordDialog;
    /**
     * Localized title chosen in initView; titleString returns it, so it must be set before the
     * title bar reads it.
     */
    private String type;
    /**
     * This one list instance is handed to the adapter, so it is only ever cleared and refilled,
     * never replaced, or the grid would stop seeing updates.
     */
    private List<OldSimulationBean> oldSimulationList=new ArrayList<>();
    /**
     * Index of the last tapped item, shared by the click handler, both dialogs and
     * startDoExercise.
     */
    private int position=0;

    @Override
    protected void initStatusLayout() {
        // The retry listener is this activity, so tapping retry on an error view goes to onRetry.
        statusLayoutManager=StatusLayoutManager.newBuilder(this).contentView(R.layout.gridview_content_layout).emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout).loadingView(R.layout.loading_data_layout).netWorkErrorView(R.layout.network_error_layout).onRetryListener(this).build();
        statusLayoutManager.showLoading();
    }

    @Override
    public void onRetry() {
        // The presenter only exists after initView, so a retry before then does nothing.
        if(oldSimulationPresenter!=null){
            statusLayoutManager.showLoading();
            oldSimulationPresenter.getSubjectData(false);
        }
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        return type;
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing "type" extra defaults to -1, which is not 0, so it falls into the simulation
        // title.
        type=getString(getIntent().getIntExtra("type",-1)==0?R.string.ex_old:R.string.ex_simulation);
        subjectId=getIntent().getIntExtra("id",0);
        initRefreshLayout();
        setAdapter();
        oldSimulationPresenter=new OldSimulationPresenter(this);
        // The first load passes false; pull-to-refresh passes true.
        oldSimulationPresenter.getSubjectData(false);
    }

    @Override
    public Context getcontext() {
        return this;
    }

    @Override
    public void showDialog() {
        // One loading dialog is created lazily and reused on later calls.
        if(deleteRecordDialog==null){
            deleteRecordDialog=new LoadDialog().loadDialog(this,"加载中");
        }
        deleteRecordDialog.show();
    }

    @Override
    public void hideDialog() {
        Util.closeLoadingDialog(deleteRecordDialog);
    }

    @Override
    public int getSubjectId() {
        return subjectId;
    }

    @Override
    public String getType() {
        // Same test as initView: intent type 0 gives "OLD_EXAM", and -1 or any other value gives
        // "SIMULATION".
        return getIntent().getIntExtra("type",-1)==0?"OLD_EXAM":"SIMULATION";//OLD_EXAM（往年真题）、SIMULATION（模拟考试）
    }

    @Override
    public void showMsg(String msg) {
        // Ends any running refresh so the pull header does not stay visible after a failure.
        Util.endRefreshOrLoadMore(refreshLayout);
        Util.showMsg(this,msg,statusLayoutManager);
    }

    @Override
    public void getSubjectSuccess(List<OldSimulationBean> oldSimulationList) {
        // Copied in place because the adapter holds a reference to this field.
        this.oldSimulationList.clear();
        this.oldSimulationList.addAll(oldSimulationList);
        refreshLayout.endRefreshing();
        // An empty result shows the empty view with the ex_updating text instead of the grid.
        if(oldSimulationList==null||oldSimulationList.isEmpty()){
            statusLayoutManager.showEmptyData(0,getString(R.string.ex_updating));
            return;
        }
        simulationExamAdapter.notifyDataSetChanged();
        statusLayoutManager.showContent();
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshViewHolder(new RefreshLayout().getRefreshLayout(OldSimulationExamActivity.this,false));
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if(oldSimulationPresenter!=null){
            oldSimulationPresenter.getSubjectData(true);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false turns off load-more, since the model asks for one page of up to 1000
        // items.
        return false;
    }
    private void setAdapter() {
        simulationExamAdapter=new OldSimulationExamAdapter(oldSimulationList);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(simulationExamAdapter);
        // State 2 opens the continue-or-restart dialog, state 1 the analysis-or-replay dialog, and
        // any other value starts directly in mode 2.
        simulationExamAdapter.setOnItemClickListener((adapter, view, position) -> {
            this.position=position;
            int topicBankState=oldSimulationList.get(this.position).getTopicBankState();
            if(topicBankState==2){
                showAgainDialog();
            }else if(topicBankState==1){
                showFinisExamDialog();
            }else{
                startDoExercise(2);
            }
        });
    }

    /**
     * Cancel opens the bank read-only in analysis mode 1. Confirm clears the local progress and
     * starts over in mode 2.
     */
    private void showFinisExamDialog() {
        CustomDialogTipBtn customDialogTip=new CustomDialogTipBtn(this);
        customDialogTip.getTvTitle().setText(getString(R.string.ex_again));
        customDialogTip.getSureText().setTextColor(ContextCompat.getColor(this,R.color.white));
        customDialogTip.getCancelText().setText(getString(R.string.ex_analysis));
        customDialogTip.getSureText().setText(R.string.ex_replay);
        customDialogTip.getCancelText().setTextColor(ContextCompat.getColor(this,R.color.c3));
        customDialogTip.setNoLisenter(v -> startDoExercise(1));
        customDialogTip.setActionLisenter(v -> {
            // Only the local copy is reset here, so the grid shows zero progress at once; the
            // refresh after returning reloads it from the server.
            oldSimulationList.get(position).setTopicBankState(0);
            oldSimulationList.get(position).setDuration(0);
            oldSimulationList.get(position).setFinishNum(0);
            simulationExamAdapter.notifyDataSetChanged();
            startDoExercise(2);
        });
        customDialogTip.show();
    }

    /**
     * Confirm continues in mode 3. Cancel resets the local progress the same way as the replay
     * path and starts in mode 2.
     */
    private void showAgainDialog() {
        CustomDialogTipBtn customDialogTip=new CustomDialogTipBtn(this);
        customDialogTip.getTvTitle().setText(R.string.ex_again_last);
        customDialogTip.getSureText().setTextColor(ContextCompat.getColor(this,R.color.white));
        customDialogTip.getCancelText().setText(R.string.ex_replay);
        customDialogTip.getSureText().setText(R.string.ex_continue);
        customDialogTip.getCancelText().setTextColor(ContextCompat.getColor(this,R.color.c3));
        customDialogTip.setActionLisenter(v -> startDoExercise(3));
        customDialogTip.setNoLisenter(v -> {
            oldSimulationList.get(position).setTopicBankState(0);
            oldSimulationList.get(position).setDuration(0);
            oldSimulationList.get(position).setFinishNum(0);
            simulationExamAdapter.notifyDataSetChanged();
            startDoExercise(2);
        });
        customDialogTip.show();
    }

    /**
     * Stamps the mode and the "OLD_EXAM"/"SIMULATION" string onto the tapped bean and sends it on.
     * For example, intent type 0 with mode 1 sends "type" 2, the ex_old title and showAnalysis
     * true.
     */
    private void startDoExercise(int type) {
        int intType=getIntent().getIntExtra("type",-1);//0往年真题 其他模拟考试
        OldSimulationBean oldSimulationBean=oldSimulationList.get(position);
        oldSimulationBean.setState(type);//1查看解析 2初始状态 3继续
        oldSimulationBean.setType(getType());
        Intent intent=new Intent(this,DoZhenTiActivity.class);//type 2往年真题 3模拟试题
        intent.putExtra("bean",oldSimulationBean);
        intent.putExtra("type",intType==0?2:3);
        intent.putExtra("topicType",getString(intType==0?R.string.ex_old:R.string.ex_simulation));
        // Only mode 1 adds the analysis flag; modes 2 and 3 leave it absent.
        if(type==1){
            intent.putExtra("showAnalysis",true);
        }
        startActivityForResult(intent,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads no matter which request or result code came back, so progress changed on the
        // exercise screen shows up here.
        onBGARefreshLayoutBeginRefreshing(refreshLayout);
    }
}
