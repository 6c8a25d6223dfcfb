/*
 * Shows the member's system messages as a paged, pull-to-refresh list and lets the user open them,
 * delete them or mark them read. The first load, a refresh and a load-more each either reset or
 * advance the page field and then ask SystemMsgPresenter for that page. The presenter answers
 * through getSystemMsgSuccess or showMsg. A selection mode, toggled from the action bar, flips the
 * adapter's show flag so taps check unread rows instead of opening them; changeSate then posts
 * either the checked ids or the single clicked id as read. Deletion goes through a confirm dialog,
 * remembers the row in deletePosition, and removes the row only once the presenter reports
 * success.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.systemmsg;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.SystemMsgAdapter;
import com.ixraria.zhuchengjiaoyu.api.BaseCallModel;
import com.ixraria.zhuchengjiaoyu.api.MyStringCallback;
import com.ixraria.zhuchengjiaoyu.api.RequestUtil;
import com.ixraria.zhuchengjiaoyu.bean.SystemMsgBean;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.birthday.BirthdayActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.myquestion.MyQuestionActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.web.WebActivity;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.RefreshLayout;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.ViewUtil;
import com.ixraria.zhuchengjiaoyu.view.CustomDialog;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息
 */
public class SystemMsgActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,
        SystemMsgContract.ISystemMsgView, OnRetryListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.action_text_view)
    AppCompatTextView actionTextView;
    @BindView(R.id.action_constraint_layout)
    ConstraintLayout actionConstraintLayout;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.select_img)
    ImageView selectImg;
    @BindView(R.id.choose_all_text)
    TextView chooseAllText;
    @BindView(R.id.tv_read)
    TextView tvRead;

    private SystemMsgPresenter systemMsgPresenter;
    /**
     * Backing list handed to the adapter; loads and deletions change this same instance, and the
     * adapter picks up the changes after a notify call.
     */
    private List<SystemMsgBean> systemMsgList = new ArrayList<>();
    private SystemMsgAdapter systemMsgAdapter;
    /**
     * Loading dialog, created lazily by showDialog and reused for both delete and mark-read
     * requests.
     */
    private Dialog dialog;
    /**
     * 1-based page number that the presenter reads through getPage; reset to 1 on refresh and
     * incremented on load-more.
     */
    private int page = 1;
    /**
     * Row index set by deleteItem and consumed by deleteMsgSuccess; it stays -1 until a delete has
     * been confirmed.
     */
    private int deletePosition = -1;
    /**
     * Row index of the last tapped unread message; changeSate reads it outside selection mode.
     */
    private int clickPosition = -1;
    /**
     * Gates further page requests; replaced by the result of ViewUtil.loadData after each page
     * arrives and forced back to true on refresh.
     */
    private boolean isLoad = true;
    private CustomDialog deleteDialog;

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        return "我的消息";
    }

    @Override
    protected void initStatusLayout() {
        // The content view is swapped with the empty, error, loading and network-error layouts;
        // retrying from an error view calls onRetry.
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_system_msg)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();
        // The loading view stays up until the first page result or an error replaces it.
        statusLayoutManager.showLoading();
    }

    @Override
    public void onRetry() {
        statusLayoutManager.showLoading();
        page = 1;
        // onBGARefreshLayoutBeginRefreshing dereferences the presenter, so the retry is skipped
        // until initView has created it.
        if (systemMsgPresenter != null) {
            onBGARefreshLayoutBeginRefreshing(refreshLayout);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        actionTextView.setText("选择");
        refreshLayout.setRefreshViewHolder(new RefreshLayout().getRefreshLayout(this, true));
        // The delegate routes a pull-down to onBGARefreshLayoutBeginRefreshing and a pull-up to
        // onBGARefreshLayoutBeginLoadingMore.
        refreshLayout.setDelegate(this);
        setAdapter();
        // The presenter must exist before the first refresh on the next line, because that refresh
        // calls systemMsgPresenter.getSystemMsg.
        systemMsgPresenter = new SystemMsgPresenter(this);
        onBGARefreshLayoutBeginRefreshing(refreshLayout);
        actionConstraintLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getcontext() {
        return this;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void showMsg(String msg) {
        // Stops any running refresh or load-more animation so the list is not left spinning after
        // a failure.
        Util.endRefreshOrLoadMore(refreshLayout);
        Util.showMsg(this, msg, statusLayoutManager);
    }

    @Override
    public void getSystemMsgSuccess(List<SystemMsgBean> newSystemMsgList) {
        // loadData receives the current page, so page 1 and later pages go through the same call;
        // its boolean return becomes the load-more gate.
        isLoad = ViewUtil.loadData(page, systemMsgList, newSystemMsgList, statusLayoutManager, refreshLayout, systemMsgAdapter
                , 0, "你还没有任何系统消息", isLoad);
    }

    @Override
    public void deleteMsgSuccess() {
        // Relies on deletePosition still pointing at the row confirmed in deleteItem.
        systemMsgList.remove(deletePosition);
        systemMsgAdapter.notifyDataSetChanged();
        Util.closeLoadingDialog(dialog);
        // When the last row is removed, the screen switches to the empty-data view with the same
        // text used for an empty first page.
        if (systemMsgList.size() == 0) {
            statusLayoutManager.showEmptyData(0, "你还没有任何系统消息");
        }
    }


    private void setAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        systemMsgAdapter = new SystemMsgAdapter(systemMsgList);
        recyclerView.setAdapter(systemMsgAdapter);
        // The tap handler branches on the adapter's show flag: normal mode opens the message, and
        // selection mode toggles its check.
        systemMsgAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!systemMsgAdapter.isShow()) {
                clickItem(systemMsgAdapter.getItem(position), position);
            } else {
                SystemMsgBean prepareBean = systemMsgAdapter.getItem(position);
                // Read messages cannot be checked in selection mode; setCheck skips them in the
                // same way.
                if (prepareBean.isReadOrNot()) {
                    return;
                }
                prepareBean.setCheck(!prepareBean.isCheck());
                systemMsgAdapter.notifyItemChanged(position);
                // Keeps the select-all control in step: an orange box with 取消 when every row is
                // checked, otherwise a gray box with 全选. onViewClicked reads this label to decide
                // its next action.
                if (systemMsgAdapter.isAllCheck()) {
                    selectImg.setImageResource(R.drawable.ic_box_orange);
                    chooseAllText.setText("取消");
                } else {
                    selectImg.setImageResource(R.drawable.ic_box_gray);
                    chooseAllText.setText("全选");
                }
            }
        });
        // A long-press opens the delete confirmation and returns true to mark the long-press as
        // handled.
        systemMsgAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            deleteItem(position);
            return true;
        });
    }

    public void clickItem(SystemMsgBean systemMsgBean, int position) {
        // NoDoubleClick, keyed by position, ignores a rapid repeat tap on the same row.
        if (NoDoubleClick.isFastClick(position)) {
            return;
        }
        Intent intent;
        // messageType picks the destination: CUSTOM and BANNER open WebActivity with the message's
        // title and url, and BIRTHDAY and ANSWER_QUESTION open their own screens. Any other type
        // opens nothing but is still marked read below.
        switch (systemMsgBean.getMessageType()) {
            //自定义
            case "CUSTOM":
                intent = new Intent(SystemMsgActivity.this, WebActivity.class);
                intent.putExtra("title", systemMsgBean.getTitle());
                intent.putExtra("url", systemMsgBean.getUrl());
                startActivity(intent);
                break;
            //广告
            case "BANNER":
                intent = new Intent(SystemMsgActivity.this, WebActivity.class);
                intent.putExtra("title", systemMsgBean.getTitle());
                intent.putExtra("url", systemMsgBean.getUrl());
                startActivity(intent);
                break;
            //生日消息
            case "BIRTHDAY":
                startActivity(new Intent(SystemMsgActivity.this, BirthdayActivity.class));
                break;
            //回答的提问有消息
            case "ANSWER_QUESTION":
                startActivity(new Intent(SystemMsgActivity.this, MyQuestionActivity.class));
                break;
            default:
        }
        // Only unread messages trigger a request; clickPosition must be set before changeSate,
        // because outside selection mode it reads the id from that row.
        if (!systemMsgBean.isReadOrNot()) {
            clickPosition = position;
            changeSate();
        }
    }

    public void deleteItem(int position) {
        // Stored for deleteMsgSuccess, which removes this index after the server confirms.
        deletePosition = position;
        CustomDialogTipBtn customDialogTipBtn = new CustomDialogTipBtn(this);
        customDialogTipBtn.setTvTitle("确认删除该条信息？");
        customDialogTipBtn.setActionLisenter(v -> {
            // The id is read only when the user confirms, from the list as it is at that moment.
            showDialog();
            systemMsgPresenter.deleteMsg(systemMsgList.get(position).getId());
        });
        customDialogTipBtn.show();
    }

    private void showDialog() {
        // Created once and reused; later calls just show the same dialog again.
        if (dialog == null) {
            dialog = new LoadDialog().loadDialog(this, "删除中");
        }
        dialog.show();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh reopens load-more and restarts at page 1, so ViewUtil.loadData then receives
        // page 1 along with the new results.
        isLoad = true;
        page = 1;
        systemMsgPresenter.getSystemMsg();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When isLoad is false, the method returns false, sends no request and leaves page
        // unchanged.
        if (!isLoad) {
            return isLoad;
        }
        // page is advanced before the request because the presenter reads it through getPage;
        // after page 1, a pull-up sets page 2 and the model asks for page 2 with size 10.
        ++page;
        systemMsgPresenter.getSystemMsg();
        return isLoad;
    }

    public void setCheck(boolean isChecked) {
        // Only unread rows change, so select-all never checks a read message.
        for (SystemMsgBean systemMsgBean : systemMsgAdapter.getData()) {
            if (!systemMsgBean.isReadOrNot()) {
                systemMsgBean.setCheck(isChecked);
            }
        }
        systemMsgAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.all_choose_layout, R.id.tv_read, R.id.action_constraint_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_constraint_layout:
                // The label 选择 means selection mode is off, so a click enters it; any other label
                // makes the click leave it.
                showHide(actionTextView.getText().equals("选择"));
                break;
            case R.id.all_choose_layout:
                // The label doubles as state: 全选 checks every unread row, and 取消 clears them.
                if (chooseAllText.getText().equals("全选")) {
                    setCheck(true);
                    chooseAllText.setText("取消");
                    selectImg.setImageResource(R.drawable.ic_box_orange);
                } else if (chooseAllText.getText().equals("取消")) {
                    setCheck(false);
                    chooseAllText.setText("全选");
                    selectImg.setImageResource(R.drawable.ic_box_gray);
                }
                break;
            case R.id.tv_read:
                changeSate();
                break;
            default:
        }
    }

    public void changeSate() {
        String schoolId;
        // In selection mode the ids of the checked rows are joined with commas, so checked ids 5
        // and 9 give "5,9", and nothing checked gives an empty string. Otherwise the single id at
        // clickPosition is sent.
        if (systemMsgAdapter.isShow()) {
            schoolId = Stream.of(systemMsgAdapter.getData()).filter(SystemMsgBean::isCheck).map(systemMsgBean -> String.valueOf(systemMsgBean.getId())).collect(Collectors.joining(","));
        } else {
            schoolId = Integer.toString(systemMsgAdapter.getData().get(clickPosition).getId());
        }
        try {
            JSONObject object = new JSONObject();
            object.put("schoolMessageId", schoolId);
            // Sends the id string as schoolMessageId; the dialog is shown in onStart and closed in
            // onFinish, whether the call succeeds or fails.
            RequestUtil.postRequest(SystemMsgActivity.this, "/member/message/list", "/member/message/messageStatus", object, true)
                    .execute(new MyStringCallback<BaseCallModel<String>>(this) {

                        @Override
                        public void onStart(Request<BaseCallModel<String>, ? extends Request> request) {
                            super.onStart(request);
                            showDialog();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            Util.closeLoadingDialog(dialog);
                        }

                        @Override
                        public void onResponseSuccess(Response<BaseCallModel<String>> response) {
                            super.onResponseSuccess(response);
                            ToastUtils.showLong(response.body().getMsg());
                            // After a batch mark, selection mode is left, select-all is reset and
                            // page 1 is reloaded so read states come from the server. A single
                            // mark just flips that row locally, with no reload.
                            if (systemMsgAdapter.isShow()) {
                                showHide(false);
                                chooseAllText.setText("全选");
                                selectImg.setImageResource(R.drawable.ic_box_gray);
                                onBGARefreshLayoutBeginRefreshing(refreshLayout);
                            } else {
                                systemMsgAdapter.getData().get(clickPosition).setReadOrNot(true);
                                systemMsgAdapter.notifyItemChanged(clickPosition);
                            }
                        }

                        @Override
                        public void onResponseError(int code, String msg) {
                            super.onResponseError(code, msg);
                            ToastUtils.showLong(msg);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showHide(boolean isShow) {
        // Selection mode is toggled as a unit: the adapter's show flag, the action label and the
        // bottom bar change together, and onViewClicked later tests the label.
        if (isShow) {
            actionTextView.setText("取消");
            systemMsgAdapter.setShow(true);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            systemMsgAdapter.setShow(false);
            actionTextView.setText("选择");
            bottomLayout.setVisibility(View.GONE);
        }
    }

}
