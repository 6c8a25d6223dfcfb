/*
 * Shows one choice question and records the user's answer. In chapter mode the question comes in
 * as a ChapterExerciseBean in the arguments. In daily mode (isDay) it is fetched from the server
 * by subjectId, type and date. Option taps arrive through the adapter and collect in
 * multiselectList; a single choice is settled at once, while a multiple choice waits for the
 * see-analysis tap. Once settled, the answer, a right/wrong mark and the analysis are shown, and
 * the record is uploaded either through ExercisePresenter, which receives this fragment as its
 * view, or directly by uploadDayRecord. The host activity must implement IUpDoExerciseListener,
 * and in daily mode the code casts it to ExerciseEveryDayActivity.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.chapterexercise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.meetsl.scardview.SCardView;
import com.tencent.bugly.crashreport.CrashReport;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.ChapterExerciseAdapter;
import com.ixraria.zhuchengjiaoyu.api.BaseCallModel;
import com.ixraria.zhuchengjiaoyu.api.MyStringCallback;
import com.ixraria.zhuchengjiaoyu.api.RequestUtil;
import com.ixraria.zhuchengjiaoyu.bean.ChapterExerciseBean;
import com.ixraria.zhuchengjiaoyu.bean.DaySubjectBean;
import com.ixraria.zhuchengjiaoyu.bean.DoExerciseRecordBean;
import com.ixraria.zhuchengjiaoyu.calback.IUpDoExerciseListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseFragment;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.chapterexercise.ChapterExerciseActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.exerciseeveryday.ExerciseEveryDayActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.usererrorcorrect.UserErrorCorrectActivity;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.StringUtil;
import com.ixraria.zhuchengjiaoyu.util.ViewUtil;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogDayCalendar;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTip;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Retry from the status layout always reloads the daily question, because onRetry calls
 * getSubject.
 */
public class ChapterExerciseFragment extends BaseFragment implements ExerciseContract.IExerciseView, OnRetryListener {

    @BindView(R.id.radio_img)
    TextView radioImg;
    @BindView(R.id.subject_text)
    TextView subjectText;
    @BindView(R.id.answer_rv)
    RecyclerView answerRv;
    @BindView(R.id.see_analysis_text)
    TextView seeAnalysisText;
    @BindView(R.id.correct_answer_text)
    TextView correctAnswerText;
    @BindView(R.id.my_answer_text)
    TextView myAnswerText;
    @BindView(R.id.correct_error_img)
    ImageView correctErrorImg;
    @BindView(R.id.lin_answer)
    LinearLayout linAnswer;
    @BindView(R.id.view_split)
    View viewSplit;
    @BindView(R.id.analysis_content_text)
    TextView analysisContentText;
    @BindView(R.id.user_up_error_text)
    TextView userUpErrorText;
    @BindView(R.id.tv_video_explain)
    TextView tvVideoExplain;
    @BindView(R.id.see_analysis_layout)
    SCardView seeAnalysisLayout;
    @BindView(R.id.lin_content)
    LinearLayout linContent;


    /**
     * Current question; its result and needExplain are changed here after uploads, and it is
     * handed back to the host activity through setCollection or joinOrNot.
     */
    private ChapterExerciseBean bean;
    //判断是否是每日一练
    public boolean isDay;
    /**
     * Question date passed to the server and to TimeUtils.isToday; it is set from the arguments
     * and replaced when a day is picked in the calendar dialog.
     */
    private long date;
    /**
     * Set only in daily mode from the arguments; position is the index this fragment reports to
     * the host in setCollection.
     */
    private int subjectId, everyDayType, position;
    //默认科目id
    private int topicBank;

    /**
     * The host activity, cast in onAttach and told the 1/0/2 result after a chapter record
     * uploads.
     */
    private IUpDoExerciseListener upDoExerciseListener;
    /**
     * Option letters the user has picked, e.g. taps on C then A give ["C","A"], later submitted
     * sorted and joined as "A,C".
     */
    List<String> multiselectList = new ArrayList<>();

    private ExercisePresenter exercisePresenter;
    private CustomDialogDayCalendar dialogDayCalendar;

    /**
     * The cast throws ClassCastException if the host activity does not implement
     * IUpDoExerciseListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        upDoExerciseListener = (IUpDoExerciseListener) context;
    }

    /**
     * The presenter is created before getBundleDataSet, so a chapter answer given right after the
     * content appears can already be uploaded.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        exercisePresenter = new ExercisePresenter(this);
        getBundleDataSet();
    }

    @Override
    protected String titleString() {
        return "";
    }

    @Override
    protected int titleLayoutId() {
        return 0;
    }

    /**
     * Wraps the content layout with loading, empty, error and network-error views and routes
     * retries to this fragment; it starts on loading until getBundleDataSet or getSubject swaps
     * it.
     */
    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(getActivity())
                .contentView(R.layout.chapter_exercise_fragment_layout)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();
        statusLayoutManager.showLoading();
    }

    @Override
    public Context getcontext() {
        return getContext();
    }

    /**
     * Builds the record from the bean and the displayed answer. The result is 1 when
     * StringUtil.getScore is above 0, 0 when the shown answer is "无", otherwise 2; "无" itself is
     * sent as an empty answer.
     */
    @Override
    public DoExerciseRecordBean getRecordBean() {
        boolean result = bean.getRightAnswer().equals(myAnswerText.getText().toString());
        DoExerciseRecordBean doExerciseRecordBean = new DoExerciseRecordBean();
        doExerciseRecordBean.setTopicId(bean.getId());
        doExerciseRecordBean.setAnswer(myAnswerText.getText().toString().equals("无") ? "" : myAnswerText.getText().toString());
        doExerciseRecordBean.setResult(StringUtil.getScore(result, bean.getSubjectType(), bean.getRightAnswer(), multiselectList) > 0 ? 1 : myAnswerText.getText().toString().equals("无") ? 0 : 2);
        doExerciseRecordBean.setState(0);
        doExerciseRecordBean.setScore(StringUtil.getScore(result, bean.getSubjectType(), bean.getRightAnswer(), multiselectList));
        doExerciseRecordBean.setTopicBankId(topicBank);
        return doExerciseRecordBean;
    }

    /**
     * Recomputes the same 1/0/2 state and stores it in the bean, so clickItem and sureMultiselect,
     * which both require result 0, ignore further taps. Any exception here is reported to Bugly
     * instead of crashing the screen.
     */
    @Override
    public void upDoExerciseRecordSuccess(String error) {
        try {
            int state = StringUtil.getScore(bean.getRightAnswer().equals(myAnswerText.getText().toString()), bean.getSubjectType(), bean.getRightAnswer(), multiselectList) > 0 ? 1 : myAnswerText.getText().toString().equals("无") ? 0 : 2;
            bean.setResult(state);
            upDoExerciseListener.upDoExerciseListener(state);
        } catch (Exception e) {
            CrashReport.postCatchedException(new Throwable("upDoExerciseRecordSuccess: 网络请求：" + e.getMessage()));
        }

    }

    /**
     * Settles a multiple choice only while the question is still open (analysis hidden, result 0).
     * It locks the adapter and submits the sorted letters, e.g. ["D","B"] becomes "B,D"; with
     * nothing picked it submits an empty string.
     */
    private void sureMultiselect() {
        if (seeAnalysisText.getVisibility() == View.VISIBLE && seeAnalysisLayout.getVisibility() == View.GONE && bean.getResult() == 0) {
            exerciseAdapter.setSureMultiselect(true);
            showAnalysisUpRecord(Stream.ofNullable(multiselectList).sorted().collect(Collectors.joining(",")));
        }
    }

    /**
     * The presence of the "bean" argument picks the mode. In chapter mode the question shows at
     * once. Otherwise isDay is set before the fetch, so initExerciseView applies the daily layout
     * when the response arrives.
     */
    private void getBundleDataSet() {
        topicBank = getArguments().getInt("id", 0);
        bean = (ChapterExerciseBean) getArguments().getSerializable("bean");
        if (bean != null) {
            initExerciseView(bean);
            statusLayoutManager.showContent();
        } else {
            isDay = true;
            everyDayType = getArguments().getInt("everyDayType");
            subjectId = getArguments().getInt("subjectId");
            date = getArguments().getLong("date");
            position = getArguments().getInt("position");
            getSubject(everyDayType);
        }
    }

    /**
     * Fills the views from the bean and colours the user's answer by plain text equality with the
     * right answer. The analysis card starts hidden only for unanswered questions (result 0).
     */
    public void initExerciseView(ChapterExerciseBean bean) {
        this.bean = bean;
        radioImg.setText(bean.getSubjectType() == 1 ? "单选" : "多选");
        correctAnswerText.setText(bean.getRightAnswer());
        subjectText.setText(bean.getSubject());
        myAnswerText.setText(bean.getUserAnswer());
        if (myAnswerText.getText().toString().equals(correctAnswerText.getText().toString())) {
            correctErrorImg.setImageResource(R.drawable.itembank_right);
            myAnswerText.setTextColor(ContextCompat.getColor(getActivity(), R.color.c87b4d6));
        } else {
            myAnswerText.setTextColor(ContextCompat.getColor(getActivity(), R.color.cf2a979));
            correctErrorImg.setImageResource(R.drawable.itembank_wrong);
        }
        analysisContentText.setText(bean.getAnalysisAnswer());

        //适配
        setAdapter();
        if (bean.getResult() == 0) {//未答
            seeAnalysisText.setVisibility(View.VISIBLE);
            seeAnalysisLayout.setVisibility(View.GONE);
        } else {
            seeAnalysisText.setVisibility(View.GONE);
            seeAnalysisLayout.setVisibility(View.VISIBLE);
        }

        //适配每日一练
        if (isDay) {
            // A daily question from any day but today is read-only: the analysis shows and the
            // see-analysis button is hidden, which also blocks clickItem.
            if (!TimeUtils.isToday(date)) {
                seeAnalysisText.setVisibility(View.GONE);
                seeAnalysisLayout.setVisibility(View.VISIBLE);
            }
            // Adds 30dp of top padding, skipping it when the current top padding is already at
            // least 30 pixels.
            if (linContent.getPaddingTop() < 30) {
                linContent.setPadding(0, ConvertUtils.dp2px(30), 0, 0);
            }
        }

        statusLayoutManager.showContent();
    }

    private ChapterExerciseAdapter exerciseAdapter;

    /**
     * A new adapter is built for each bean, so the previous selection display is dropped. The
     * clicked item's first character is taken as the option letter, e.g. "B. text" gives "B".
     */
    private void setAdapter() {
        LinearLayoutManager appointmentLayoutManager = new LinearLayoutManager(getContext());
        answerRv.setLayoutManager(appointmentLayoutManager);
        exerciseAdapter = new ChapterExerciseAdapter(bean);
        answerRv.setAdapter(exerciseAdapter);
        exerciseAdapter.setOnItemClickListener((adapter, view, position1) -> clickItem(exerciseAdapter.getItem(position1).substring(0, 1)));
    }

    /**
     * Taps count only while the question is open. A single choice (subjectType 1) records the
     * letter and settles at once. Other types toggle the letter in the list and wait for the
     * see-analysis tap.
     */
    public void clickItem(String selectItem) {
        if (seeAnalysisText.getVisibility() == View.VISIBLE && seeAnalysisLayout.getVisibility() == View.GONE && bean.getResult() == 0) {
            if (bean.getSubjectType() == 1) {
                multiselectList.add(selectItem);
                exerciseAdapter.setSelectList(multiselectList);
                showAnalysisUpRecord(selectItem);
            } else {
                if (multiselectList.contains(selectItem)) {
                    multiselectList.remove(selectItem);
                } else {
                    multiselectList.add(selectItem);
                }
                exerciseAdapter.setSelectList(multiselectList);
                if (selectItem.equals("无")) {
                }
            }
        }
    }

    /**
     * Shows the chosen answer and reveals the analysis, marking it right when getScore is above 0.
     * Daily answers always go to uploadDayRecord. Chapter answers go to the presenter only when
     * the answer string is not empty, so settling an empty multiple choice uploads nothing.
     */
    private void showAnalysisUpRecord(String selectItem) {
        myAnswerText.setText(selectItem);
        seeAnalysisText.setVisibility(View.GONE);
        seeAnalysisLayout.setVisibility(View.VISIBLE);
        double score = StringUtil.getScore(bean.getRightAnswer().equals(myAnswerText.getText().toString()), bean.getSubjectType(), bean.getRightAnswer(), multiselectList);
        if (score > 0) {
            correctErrorImg.setImageResource(R.drawable.itembank_right);
            myAnswerText.setTextColor(ContextCompat.getColor(getActivity(), R.color.c87b4d6));
        } else {
            myAnswerText.setTextColor(ContextCompat.getColor(getActivity(), R.color.cf2a979));
            correctErrorImg.setImageResource(R.drawable.itembank_wrong);
        }
        if (isDay)
            uploadDayRecord();
        else {
            if (exercisePresenter != null && !selectItem.isEmpty()) {
                exercisePresenter.upDoExerciseRecord();
            }

        }
    }

    @OnClick({R.id.see_analysis_text, R.id.tv_video_explain, R.id.user_up_error_text})
    public void onViewClicked(View view) {
        // Guards by view id against quick repeat taps, on top of the debouncing listener set in
        // the binding class.
        if (NoDoubleClick.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.see_analysis_text:
                sureMultiselect();
                break;
            case R.id.tv_video_explain:
                // needExplain 1 means a video explanation was already requested, so a toast
                // replaces the confirm dialog.
                if (bean.getNeedExplain() == 1) {
                    TextView tvTip = ToastUtils.showCustomShort(R.layout.custom_tip_gray).findViewById(R.id.text_view);
                    tvTip.setText(getString(R.string.exercise_video_fb_already));
                    return;
                }
                CustomDialogTipBtn dialogTipBtn = new CustomDialogTipBtn(getActivity());
                dialogTipBtn.getTvTitle().setText(getString(R.string.exercise_video_tip));
                dialogTipBtn.getSureText().setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                dialogTipBtn.getSureText().setText("是");
                dialogTipBtn.getCancelText().setText("否");
                dialogTipBtn.getCancelText().setTextColor(ContextCompat.getColor(getActivity(), R.color.c3));
                // Only the confirm action sends the request; cancelling does nothing.
                dialogTipBtn.setActionLisenter(view1 -> setVideoWatch());
                dialogTipBtn.show();
                break;
            case R.id.user_up_error_text:
                // The error-report screen needs both the question bank id and the question id.
                Intent intent = new Intent(getContext(), UserErrorCorrectActivity.class);
                intent.putExtra("topicBank", topicBank);
                intent.putExtra("topicId", bean.getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Loads the daily question. Type is everyDayType on the first load and on retry, and 2 after a
     * calendar pick. The host's setCollection is called even when no question came back, in which
     * case it receives null.
     */
    public void getSubject(int type) {
        statusLayoutManager.showLoading();
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("subjectId", subjectId);
            requestJson.put("type", type);
            requestJson.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = RequestUtil.postRequest(getActivity(), "/member/topic/study", "/resources/topic/get_day_topic_by_subject", requestJson, true);
        if (postRequest != null) {
            postRequest.execute(new MyStringCallback<BaseCallModel<DaySubjectBean>>(getActivity()) {
                @Override
                public void onResponseSuccess(Response<BaseCallModel<DaySubjectBean>> response) {
                    super.onResponseSuccess(response);
                    ChapterExerciseBean bean = parseExerciseJson(response.body().getData());
                    if (bean == null) {
                        // A missing question shows the empty view instead of the content.
                        statusLayoutManager.showEmptyData(R.drawable.img_no_data_update, "该项目题目更新中");
                    } else {
                        initExerciseView(bean);
                    }
                    ((ExerciseEveryDayActivity) Objects.requireNonNull(getActivity())).setCollection(bean, position);
                }

                @Override
                public void onResponseError(int code, String msg) {
                    super.onResponseError(code, msg);
                    // Shows the error layout, whose retry calls onRetry and reloads.
                    statusLayoutManager.showError();
                }
            });
        }
    }

    public void setVideoWatch() {
        // 每日一练不带题库id，章节练习缺少题库id时不提交
        int type = isDay ? 0 : topicBank;
        if (!isDay && topicBank == 0) return;
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("topicBank", type);
            requestJson.put("topicId", bean.getId());
            // Type 4 marks a daily question and 1 a chapter question.
            requestJson.put("topicBankType", isDay ? 4 : 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = RequestUtil.postRequest(getActivity(), "/member/topic/study", "/resources/topic/add_video_explain", requestJson, true);
        if (postRequest != null) {
            postRequest.execute(new MyStringCallback<BaseCallModel<String>>(getActivity()) {
                @Override
                public void onResponseSuccess(Response<BaseCallModel<String>> response) {
                    super.onResponseSuccess(response);
                    new CustomDialogTip(getActivity(), getResources().getString(R.string.exercise_video_fb)).show();
                    // Marks the question as requested so the next tap on the video button only
                    // shows the "already" toast, then pushes the updated bean to whichever host
                    // activity is present.
                    bean.setState(1);
                    bean.setNeedExplain(1);
                    if (getActivity() instanceof ChapterExerciseActivity) {
                        ((ChapterExerciseActivity) getActivity()).joinOrNot(bean);
                    } else if (getActivity() instanceof ExerciseEveryDayActivity) {
                        ((ExerciseEveryDayActivity) getActivity()).setCollection(bean, position);
                    }
                }

                @Override
                public void onResponseError(int code, String msg) {
                    super.onResponseError(code, msg);
                    ToastUtils.showLong(msg);
                }
            });
        }
    }

    /**
     * Sends the daily answer. The result uses the same 1/0/2 codes, taken from the displayed texts
     * rather than from getScore. Only the base callback handles the response, so the bean's result
     * is not changed here.
     */
    public void uploadDayRecord() {
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("topicId", bean.getId());
            requestJson.put("answer", myAnswerText.getText().toString());
            requestJson.put("result", correctAnswerText.getText().equals(myAnswerText.getText().toString()) ? 1 : myAnswerText.getText().toString().equals("无") ? 0 : 2);
            requestJson.put("subjectId", subjectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = RequestUtil.postRequest(getActivity(), "/member/topic/study", "/resources/topic/add_user_day_topic_record", requestJson, true);
        if (postRequest != null) {
            postRequest.execute(new MyStringCallback<BaseCallModel<String>>(getActivity()) {
                @Override
                public void onResponseSuccess(Response<BaseCallModel<String>> response) {
                    super.onResponseSuccess(response);
                }
            });
        }
    }

    @Override
    public void onRetry() {
        // Reuses the everyDayType from the arguments, as on the first load.
        getSubject(everyDayType);
    }

    /**
     * The dialog is built once and reused, so the subjectId it receives is the one current at
     * first open. Opening it moves the host's title image down; dismissing moves it back up.
     */
    public void initCalendarDialog() {
        if (dialogDayCalendar == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("subjectId", subjectId);
            dialogDayCalendar = new CustomDialogDayCalendar().setSelectListener((view, date) -> {
                // The picked date replaces the field before the title update and the fetch, which
                // both read it.
                this.date = date;
                setTvTitle();
                getSubject(2);
                linContent.postDelayed(() -> getSubject(2), 10);

            }).setDismissListener(dialog -> ViewUtil.titleUp(((ExerciseEveryDayActivity) getActivity()).getTitleImage()));
            dialogDayCalendar.setArguments(bundle);
        }
        dialogDayCalendar.show(getChildFragmentManager(), "dialogDayCalendar");
        ViewUtil.titleDown(((ExerciseEveryDayActivity) getActivity()).getTitleImage());
    }

    public ChapterExerciseBean getBean() {
        return bean;
    }

    /**
     * Replaces the bean without refreshing any view.
     */
    public void setBean(ChapterExerciseBean bean) {
        this.bean = bean;
    }

    /**
     * Maps the daily response onto a chapter bean so the same view code shows both; a null
     * response yields null, which getSubject treats as empty.
     */
    private ChapterExerciseBean parseExerciseJson(DaySubjectBean bean) {
        if (bean == null) return null;
        ChapterExerciseBean chapterExerciseBean = new ChapterExerciseBean();
        chapterExerciseBean.setId(bean.getId());
        chapterExerciseBean.setSubject(bean.getTitle());
        chapterExerciseBean.setRightAnswer(bean.getAnswer());
        chapterExerciseBean.setSubjectType(bean.getTopicType());
        chapterExerciseBean.setAnalysisAnswer(bean.getTopicResolve());
        // The response's describe value fills the bean's answer field.
        chapterExerciseBean.setAnswer(bean.getDescribe());
        chapterExerciseBean.setState(bean.getState());
        chapterExerciseBean.setResult(bean.getResult());
        chapterExerciseBean.setUserAnswer(bean.getUserAnswer());
        return chapterExerciseBean;
    }

    /**
     * Valid only in daily mode, since it casts the host to ExerciseEveryDayActivity.
     */
    public void setTvTitle() {
        ((ExerciseEveryDayActivity) getActivity()).setTvTitle(date);
    }

    public long getDate() {
        return date;
    }

}
