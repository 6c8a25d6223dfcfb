/*
 * Shows the thread of messages for one question in a pull-to-refresh list, with a card below that
 * either opens the follow-up screen or explains that no follow-up is possible. Callers launch it
 * through the two static helpers, which put the AnsweredBean and a type code into the intent.
 * initView reads them and sets up the list. onResume, pull-to-refresh and retry all call getData,
 * which posts the problem id. On success, getData replaces the list, picks the card's click action
 * from the last item, and returns RESULT_OK with the launching intent.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.answerquestion.questiondetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meetsl.scardview.SCardView;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.QuestionDetailAdapter;
import com.ixraria.zhuchengjiaoyu.bean.AnsweredBean;
import com.ixraria.zhuchengjiaoyu.bean.QuestionDetailBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.answerquestion.askquestion.AskQuestionActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.answerquestion.askquestion.AskQuestionAddActivity;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.RefreshLayout;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class QuestionDetailActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,
        OnRetryListener {
    public static final String ANSWER = "ANSWER_BEAN";
    public static final String TYPE = "TYPE";
    /**
     * Stays false until the first successful load, so only that load jumps to the newest item and
     * later reloads from onResume or pull-to-refresh do not.
     */
    public boolean isReInitialized;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.card_view)
    SCardView sCardView;
    @BindView(R.id.ask_question_text)
    TextView askQuestionText;
    @BindView(R.id.question_tip_text)
    TextView questionTipText;

    QuestionDetailAdapter mAdapter;
    AnsweredBean answeredBean;
    /**
     * Read from the TYPE extra, defaulting to 0 when the caller did not supply one.
     */
    private int typeCode;

    /**
     * Starts the screen without expecting a result; the bean must be Serializable, since it
     * travels as an intent extra.
     */
    public static void callActivity(Context context, AnsweredBean answeredBean, int type) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra(ANSWER, answeredBean);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    /**
     * The request code comes back in the caller's onActivityResult, together with the RESULT_OK
     * and intent that getData sets after a successful load.
     */
    public static void callActivityForResult(Activity context, int code, AnsweredBean answeredBean, int type) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra(ANSWER, answeredBean);
        intent.putExtra(TYPE, type);
        context.startActivityForResult(intent, code);
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        return "答疑详情";
    }

    @Override
    protected void initStatusLayout() {
        // Content, empty, error, loading and network-error layouts are swapped by the manager, and
        // retries come back to onRetry here; loading stays visible until the first response
        // arrives.
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_qestion_detail)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();

        statusLayoutManager.showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        // getData reads this bean's id, so the screen must be started with the ANSWER extra, which
        // both launch helpers supply.
        answeredBean = (AnsweredBean) getIntent().getSerializableExtra(ANSWER);
        typeCode = getIntent().getIntExtra(TYPE, 0);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new RefreshLayout().getRefreshLayout(this, false));
        // The adapter starts with no data and is filled by setNewData once the first request
        // succeeds.
        mAdapter = new QuestionDetailAdapter(null, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * Reloading on every resume re-fetches the thread each time the screen returns to the front,
     * including after coming back from the follow-up screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onRetry() {
        statusLayoutManager.showLoading();
        getData();
    }

    /**
     * Sends a JSON body such as {"problemId":"42"}, with the id turned into a string, to
     * MyHttpUtil along with the two endpoint paths.
     */
    public void getData() {
        JSONObject object = new JSONObject();
        try {
            object.put("problemId", answeredBean.getId() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new MyHttpUtil().getDataNotSame(true, this, "/member/problems/select",
                "/user/problems/detail", object,
                new OnHttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        statusLayoutManager.showContent();
                        // Stops the header spinner whether this load came from a pull, a resume or
                        // a retry.
                        Util.endRefreshOrLoadMore(refreshLayout);
                        // The response body is parsed as a JSON array of QuestionDetailBean.
                        List<QuestionDetailBean> listBean = new Gson().fromJson(data, new TypeToken<List<QuestionDetailBean>>() {
                        }.getType());
                        //加载历史消息，首次加载时定位到最后一条
                        mAdapter.setNewData(listBean);
                        if (!isReInitialized) {
                            isReInitialized = true;
                            // Scrolls to the last row: with 5 items it goes to position 4.
                            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                        }

                        sCardView.setVisibility(View.VISIBLE);
                        if (null != listBean && !listBean.isEmpty()) {
                            // Only the last message's problem number decides: 8 opens
                            // AskQuestionAddActivity for this question's id, while 9 or more shows
                            // the dialog instead.
                            if (listBean.get(listBean.size() - 1).getProblemNumber() < 9) {
                                sCardView.setOnClickListener(view -> AskQuestionAddActivity.callActivity(QuestionDetailActivity.this, String.valueOf(answeredBean.getId())));
                            } else {
                                sCardView.setOnClickListener(view -> {
                                    CustomDialogTipBtn btn = new CustomDialogTipBtn(QuestionDetailActivity.this);
                                    // The dialog hides its cancel button, and its action opens
                                    // AskQuestionActivity and closes this screen.
                                    btn.getTvTitle().setText(Html.fromHtml("无法追问，<a href=\"#\" style=\"color: #fd9b55\">点击这里</a>提交新问题"));
                                    btn.setActionLisenter(view1 -> {
                                        startActivity(new Intent(QuestionDetailActivity.this, AskQuestionActivity.class));
                                        finish();
                                    });
                                    btn.getCancelText().setVisibility(View.GONE);
                                    btn.show();
                                });
                            }
                        } else {
                            // A null or empty list gets the same blocking dialog as a thread that
                            // has reached its follow-up limit.
                            sCardView.setOnClickListener(view -> {
                                CustomDialogTipBtn btn = new CustomDialogTipBtn(QuestionDetailActivity.this);
                                btn.getTvTitle().setText(Html.fromHtml("无法追问，<a href=\"#\" style=\"color: #fd9b55\">点击这里</a>提交新问题"));
                                btn.setActionLisenter(view1 -> {
                                    startActivity(new Intent(QuestionDetailActivity.this, AskQuestionActivity.class));
                                    finish();
                                });
                                btn.getCancelText().setVisibility(View.GONE);
                                btn.show();
                            });
                        }
                        // Marks the bean read and reports RESULT_OK so a caller that used
                        // callActivityForResult can react.
                        answeredBean.setRead(1);
                        setResult(RESULT_OK, getIntent());
                    }

                    @Override
                    public void onFail(String data) {
                        Util.endRefreshOrLoadMore(refreshLayout);
                        // Util.showMsg gets the status manager, so the failure message can also
                        // switch the screen's status view.
                        Util.showMsg(QuestionDetailActivity.this, data, statusLayoutManager);
                    }
                });
    }


    /**
     * Returning false tells BGARefreshLayout there is nothing more to load, so the list has no
     * paging.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }
}
