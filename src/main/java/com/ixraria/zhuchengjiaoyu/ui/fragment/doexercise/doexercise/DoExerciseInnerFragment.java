/*
 * Shows one subject's exercise statistics and opens chapter practice, past-exam review, mock exams
 * and daily practice from four tiles. initView reads the subject id from the arguments and starts
 * a refresh. Pull-to-refresh, the status layout's retry and every return from a launched activity
 * all call getStatisticalData, which posts the id and fills the views in its success callback.
 * That callback also switches the status layout to content, or to the error view on failure. A
 * tile becomes clickable and its waiting label is hidden only when the server reports items for
 * that section. The shared id field feeds both the request and each launched activity's "id"
 * extra.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.doexercise;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.api.BaseCallModel;
import com.ixraria.zhuchengjiaoyu.api.MyStringCallback;
import com.ixraria.zhuchengjiaoyu.api.RequestUtil;
import com.ixraria.zhuchengjiaoyu.bean.ExerciseStatisticsBean;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseFragment;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.choosechapter.ChooseChapterActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.exerciseeveryday.ExerciseEveryDayActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.oldsimulationexam.OldSimulationExamActivity;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.RefreshLayout;
import com.ixraria.zhuchengjiaoyu.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class DoExerciseInnerFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, DoExerciseContract.IDoView, OnRetryListener {

    @BindView(R.id.correct_rate_text)
    TextView correctRateText;
    @BindView(R.id.correct_num_text)
    TextView correctNumText;
    @BindView(R.id.error_num_text)
    TextView errorNumText;
    @BindView(R.id.total_num_text)
    TextView totalNumText;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.tv_right_percent)
    TextView tvRightPercent;
    @BindView(R.id.tv_practice_percent)
    TextView tvPracticePercent;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_right_completed_tip_old)
    TextView tvRightCompletedTipOld;
    @BindView(R.id.tv_simulation_paper)
    TextView tvSimulationPaper;
    @BindView(R.id.tv_simulation_completed)
    TextView tvSimulationCompleted;
    @BindView(R.id.tv_right_old_complete)
    TextView tvRightOldComplete;
    @BindView(R.id.tv_paper_old)
    TextView tvPaperOld;
    @BindView(R.id.rel_practice)
    RelativeLayout relPractice;
    @BindView(R.id.rel_old)
    RelativeLayout relOld;
    @BindView(R.id.rel_simulation)
    RelativeLayout relSimulation;
    @BindView(R.id.tv_waiting_practice)
    TextView tvWaitingPractice;
    @BindView(R.id.tv_waiting_year)
    TextView tvWaitingYear;
    @BindView(R.id.tv_waiting_simulation)
    TextView tvWaitingSimulation;
    @BindView(R.id.tv_waiting_day)
    TextView tvWaitingDay;
    @BindView(R.id.rel_exercise_day)
    RelativeLayout relExerciseDay;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_correct_rate)
    TextView tvCorrectRate;
    @BindView(R.id.tv_day_param)
    TextView tvDayParam;
    /**
     * Read from the "id" argument with default 0, then sent as "subjectId" and passed as the "id"
     * extra to every activity launched from the tiles.
     */
    private int id;  //考试名称id
    /**
     * Filled in initData and forwarded unchanged to the daily-practice activity. It is never read
     * or changed here otherwise.
     */
    List<TabLayoutTitleBean> scrollList;

    /**
     * Registers this fragment as the retry listener so the error views lead back to onRetry, and
     * shows the loading view until the first response replaces it.
     */
    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(getContext())
                .contentView(R.layout.do_exercise_inner_fragment_layout)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();
        statusLayoutManager.showLoading();
    }

    @Override
    public void onRetry() {
        // Retry reuses the pull-to-refresh entry point, so it runs the same getStatisticalData
        // request.
        onBGARefreshLayoutBeginRefreshing(refreshLayout);
    }

    @Override
    protected int titleLayoutId() {
        return 0;
    }

    @Override
    protected String titleString() {
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        // Unchecked cast that relies on the caller storing a List of TabLayoutTitleBean under
        // "scrollList". Bundle.getSerializable returns null when the key is absent.
        scrollList = (List<TabLayoutTitleBean>) getArguments().getSerializable("scrollList");
    }

    @Override
    protected void initView() {
        super.initView();
        // Shows today's day of the month, e.g. "7" on the seventh.
        tvDayParam.setText(TimeUtils.getValueByCalendarField(new Date(),Calendar.DAY_OF_MONTH)+"");

        // The delegate must be set and id read before the first refresh, because
        // getStatisticalData puts id into the request body. Swapping these steps would send
        // subjectId 0.
        initRefreshLlayout();
        id = getArguments().getInt("id", 0);
        onBGARefreshLayoutBeginRefreshing(refreshLayout);
    }

    @Override
    public Context getcontext() {
        return getContext();
    }

    @Override
    public void getTabLayoutTitle(List<TabLayoutTitleBean> titleList) {

    }

    @Override
    public void getPopupDataSuccess(List<HomePopupBean> msg) {

    }

    /**
     * Stops any running refresh animation before Util reports the message through the status
     * layout.
     */
    @Override
    public void showMsg(String msg) {
        Util.endRefreshOrLoadMore(refreshLayout);
        Util.showMsg(getContext(), msg, statusLayoutManager);
    }

    /**
     * Makes this fragment the refresh delegate and installs the header view holder built by the
     * RefreshLayout helper.
     */
    private void initRefreshLlayout() {
        refreshLayout.setDelegate(this);
        RefreshLayout refresh = new RefreshLayout();
        BGARefreshViewHolder refreshViewHolder = refresh.getRefreshLayout(getContext(), false);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        getStatisticalData();
    }

    /**
     * Returning false declines load-more, so the screen only supports pull-to-refresh.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return false;
    }

    @OnClick({R.id.rel_practice, R.id.rel_old, R.id.rel_simulation, R.id.rel_exercise_day})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id, as judged by NoDoubleClick, are dropped before any
        // activity starts.
        if (NoDoubleClick.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Every launch uses request code 0, and onActivityResult reloads the statistics
            // whatever code or result comes back.
            case R.id.rel_practice:
                Intent intent = new Intent(getContext(), ChooseChapterActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", getArguments().getString("title", ""));
                startActivityForResult(intent,0);
                break;
            case R.id.rel_old:
                Intent ii = new Intent(getContext(), OldSimulationExamActivity.class);
                ii.putExtra("id", id);
                ii.putExtra("type", 0);//（1:模拟考试 0：真题回顾）
                startActivityForResult(ii,0);
                break;
            case R.id.rel_simulation:
                Intent i = new Intent(getContext(), OldSimulationExamActivity.class);
                i.putExtra("id", id);
                i.putExtra("type", 1);//（1:模拟考试 0：真题回顾）
                startActivityForResult(i,0);
                break;
            case R.id.rel_exercise_day:
                Intent intent1 = new Intent(getActivity(), ExerciseEveryDayActivity.class);
                // scrollList is cast to Serializable for the extra; everyDayType 1 and the current
                // time in milliseconds go along with it.
                intent1.putExtra("scrollList", (Serializable) scrollList);
                intent1.putExtra("everyDayType",1);
                intent1.putExtra("date",System.currentTimeMillis());
                intent1.putExtra("id",id);
                startActivityForResult(intent1,0);
                break;
        }
    }

    /**
     * @return 加粗的数值后接单位文字
     */
    public SpannableStringBuilder getSpanable(String total, String s1) {
        // Builds the number in bold at 14dp followed by the unit at 12dp, both in colour c3. For
        // example, ("35", "道") gives a bold "35" and then a smaller "道". requireNonNull throws if
        // the fragment is no longer attached to an activity.
        return new SpanUtils().append(total).setBold()
                .setFontSize(ConvertUtils.dp2px(14))
                .setForegroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.c3))
                .append(s1).setFontSize(ConvertUtils.dp2px(12))
                .setForegroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.c3))
                .create();
    }

    /**
     * 获取统计数据
     */
    public void getStatisticalData() {
        // The body is just {"subjectId": id}. The catch only prints the stack trace, so a failure
        // would still send an empty object.
        JSONObject object = new JSONObject();
        try {
            object.put("subjectId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When RequestUtil returns null, no request is sent and none of the callbacks below run.
        PostRequest getStudyRequest = RequestUtil.postRequest(getActivity(),
                "/member/topic/study",
                "/resources/topic_bank/get_user_topic_bank_statistics",
                object, true);
        if (getStudyRequest != null) {
            getStudyRequest.execute(new MyStringCallback<BaseCallModel<ExerciseStatisticsBean>>(getActivity()) {

                @Override
                public void onResponseSuccess(Response<BaseCallModel<ExerciseStatisticsBean>> response) {
                    super.onResponseSuccess(response);
                    ExerciseStatisticsBean data = response.body().getData();
                    // The guard avoids division by zero. Integer division truncates: 18 right of
                    // 24 studied shows "75%", and 2 of 3 shows "66%". With nothing studied, the
                    // previous text stays.
                    if (data.getChapterStudy() > 0) {
                        tvRightPercent.setText((data.getChapterRight() * 100 / data.getChapterStudy()) + "%");
                    }
                    tvPracticePercent.setText("章节进度" + data.getChapterStudy() + "/" + data.getChapterTotal());
                    tvPaperOld.setText("共" + data.getOldExamTotal() + "套");
                    tvRightOldComplete.setText(data.getOldExamStudy() + "套");
                    tvSimulationPaper.setText("共" + data.getSimulationTotal() + "套");
                    tvSimulationCompleted.setText(data.getSimulationStudy() + "套");
                    // The progress value is a whole percentage: 5 of 20 chapters gives 25. With a
                    // chapter total of 0 the tile keeps its earlier clickable state and the
                    // waiting label stays visible.
                    if (data.getChapterTotal() > 0) {
                        relPractice.setClickable(true);
                        tvWaitingPractice.setVisibility(View.GONE);
                        progress.setProgress(data.getChapterStudy() * 100 / data.getChapterTotal());
                    }
                    if (data.getOldExamTotal() > 0) {
                        relOld.setClickable(true);
                        tvWaitingYear.setVisibility(View.GONE);
                    }
                    if (data.getSimulationTotal() > 0) {
                        relSimulation.setClickable(true);
                        tvWaitingSimulation.setVisibility(View.GONE);
                    }
                    if (data.getIsExistDayTopic() > 0) {
                        relExerciseDay.setClickable(true);
                        tvWaitingDay.setVisibility(View.GONE);
                    }


                    totalNumText.setText(getSpanable(data.getTotal() + "", "道"));
                    // Wrong answers are derived as finished minus right: 40 finished and 30 right
                    // shows 10.
                    errorNumText.setText(getSpanable((data.getFinishNum() - data.getRight()) + "", "道"));
                    correctNumText.setText(getSpanable(data.getRight() + "", "道"));
                    // A signInType other than 0 or 1 leaves tvDay unchanged.
                    if (data.getSignInType() == 0) { //（0：非连续签到， 1:连续签到）
                        tvDay.setText(String.format(getString(R.string.exercise_day), data.getDay()));
                    } else if (data.getSignInType() == 1) {
                        tvDay.setText(String.format(getString(R.string.exercise_day_continuous), data.getDay()));
                    }
                    // Stays 0 when nothing is finished, and that 0 is still compared below with
                    // the server's correct rate.
                    int correctRate = 0;
                    if (data.getFinishNum() != 0) {
                        correctRate = data.getRight() * 100 / data.getFinishNum();
                        correctRateText.setText(getSpanable(correctRate + "", "%"));
                    } else {
                        correctRateText.setText(getSpanable("0", "%"));
                    }


                    // The arrow points down when the user's rate is at or below
                    // data.getCorrectRate and up otherwise. The text is the absolute gap: 60
                    // against 72 shows a down arrow with "12%".
                    Drawable drawable = ContextCompat.getDrawable(getActivity(),
                            correctRate <= data.getCorrectRate() ?
                                    R.drawable.arrow_down :
                                    R.drawable.arrow_up);
                    // setCompoundDrawables draws using the drawable's own bounds, so without
                    // setBounds the arrow would have zero size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCorrectRate.setCompoundDrawables(drawable, null, null, null);
                    tvCorrectRate.setText(Math.abs(correctRate - data.getCorrectRate()) + "%");

                    // The content view is revealed only after every view above has been filled.
                    statusLayoutManager.showContent();
                }

                @Override
                public void onResponseError(int code, String msg) {
                    super.onResponseError(code, msg);
                    // The error layout's retry leads back through onRetry to a new request.
                    statusLayoutManager.showError();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Runs after both success and error, so the refresh header is always closed
                    // once a request completes.
                    refreshLayout.endRefreshing();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a launched activity reloads the statistics, so counts changed there show
        // up immediately.
        onBGARefreshLayoutBeginRefreshing(refreshLayout);
    }
}
