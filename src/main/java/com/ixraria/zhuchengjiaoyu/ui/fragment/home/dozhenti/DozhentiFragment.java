/*
 * Shows one exam question taken from the fragment arguments and collects the user's answer, either
 * in answering mode or in review mode. onActivityCreated reads the arguments, fills the header and
 * the review card, then builds the option list, whose adapter reports taps back through clickItem.
 * Tapped option tags build up in chooseList. A single-choice tap, or the confirm button for
 * multiple choice, turns them into a scored record that goes to the hosting activity, which must
 * implement IChooseAnswerListener. A separate button asks the server to add a video explanation
 * and, on success, marks the question and hands it to the host activity.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.home.dozhenti;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.meetsl.scardview.SCardView;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.DoZhenTiAdapter;
import com.ixraria.zhuchengjiaoyu.api.BaseCallModel;
import com.ixraria.zhuchengjiaoyu.api.MyStringCallback;
import com.ixraria.zhuchengjiaoyu.api.RequestUtil;
import com.ixraria.zhuchengjiaoyu.bean.DoExerciseRecordBean;
import com.ixraria.zhuchengjiaoyu.bean.DoZhenTiBean;
import com.ixraria.zhuchengjiaoyu.calback.IChooseAnswerListener;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.usererrorcorrect.UserErrorCorrectActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.dozhenti.DoZhenTiActivity;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.StringUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTip;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DozhentiFragment extends Fragment implements DoZhenTiAdapter.IClickIetm, View.OnClickListener {
    @BindView(R.id.radio_img)
    TextView radioImg;
    @BindView(R.id.subject_text)
    TextView subjectText;
    //答案选择列表
    @BindView(R.id.answer_rv)
    RecyclerView answerRv;
    //获取答案
    @BindView(R.id.sure_select_text)
    TextView sureSelectText;
    //查看解析
    @BindView(R.id.see_analysis_text)
    TextView seeAnalysisText;
    //正确答案
    @BindView(R.id.correct_answer_text)
    TextView correctAnswerText;
    @BindView(R.id.tv_answer_tip)
    TextView tvAnswerTip;
    //我的答案
    @BindView(R.id.my_answer_text)
    TextView myAnswerText;
    @BindView(R.id.correct_error_img)
    ImageView correctErrorImg;
    @BindView(R.id.lin_answer)
    LinearLayout linAnswer;
    @BindView(R.id.view_split)
    View viewSplit;
    //解析内容
    @BindView(R.id.analysis_content_text)
    TextView analysisContentText;
    @BindView(R.id.user_up_error_text)
    TextView userUpErrorText;
    @BindView(R.id.tv_video_explain)
    TextView tvVideoExplain;
    @BindView(R.id.see_analysis_layout)
    SCardView seeAnalysisLayout;

    /**
     * Tags of the currently selected options. The list is created once in the constructor, cleared
     * in each onActivityCreated, passed to the adapter for highlighting, and joined into the
     * answer string by getUserChooseAnswer.
     */
    private List<String> chooseList;
    private DoZhenTiAdapter doZhenTiAdapter;
    private IChooseAnswerListener chooseAnswerListener;
    private DoZhenTiBean zhenTiBean;
    /**
     * True puts the fragment in review mode: options cannot be changed, the confirm button is
     * hidden and the answer and analysis card is shown.
     */
    private boolean showAnalysis;
    /**
     * Question-bank id from the "id" argument (default 0), sent with error reports and video
     * requests.
     */
    private int topicBank;
    Unbinder unbinder;
    /**
     * When true, error correction and video requests are refused with a toast.
     */
    private boolean isHome;

    public DozhentiFragment() {
        chooseList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.do_zhenti_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list lives on the fragment instance, not the view, so without this a rebuilt view
        // would start with the previous selections and could score them again.
        chooseList.clear();
        // Order matters: getDataAndSet must assign zhenTiBean and showAnalysis before setAdapter
        // passes them to the adapter.
        getDataAndSet();
        setAdapter();
        setListener();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host does not implement IChooseAnswerListener; every
        // answer record is delivered through this reference.
        chooseAnswerListener = (IChooseAnswerListener) activity;
    }

    private void setListener() {
        sureSelectText.setOnClickListener(this);
        userUpErrorText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that NoDoubleClick reports as too fast a repeat for the same view id are dropped.
        if (NoDoubleClick.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.sure_select_text:
                //多选确定答案
                sureMultiSelect();
                break;
            case R.id.user_up_error_text:
                //上传纠错
                if (isHome) {
                    Util.t(getContext(), "在线测试题不能纠错");
                    return;
                }
                // Opens the correction screen with the bank id and this question's id.
                Intent in = new Intent(getContext(), UserErrorCorrectActivity.class);
                in.putExtra("topicBank", topicBank);
                in.putExtra("topicId", zhenTiBean.getId());
                startActivity(in);
                break;
        }
    }

    private void sureMultiSelect() {
        //判断是否有选择答案
        if (chooseList == null || chooseList.size() == 0) {
            Util.t(getContext(), "请选择答案");
        } else {
            chooseAnswerListener.chooseAnswerBack(getRecordBean());
        }
    }

    private void getDataAndSet() {
        zhenTiBean = (DoZhenTiBean) getArguments().getSerializable("data");
        showAnalysis = getArguments().getBoolean("showAnalysis", false);
        isHome = getArguments().getBoolean("isHome");
        topicBank = getArguments().getInt("id", 0);
        subjectText.setText(zhenTiBean.getTitle());
        // Type code 1 is single choice, 2 is multiple choice, and any other value is labelled as
        // case analysis.
        radioImg.setText(zhenTiBean.getSubjectType() == 1 ? "单选" : (zhenTiBean.getSubjectType() == 2 ? "多选" : "案例分析"));
        //多选展示获取答案按钮
        if (zhenTiBean.getSubjectType() == 2 && !showAnalysis) {
            // Only multiple choice needs a confirm button while answering, because single choice
            // submits on each tap.
            sureSelectText.setVisibility(View.VISIBLE);
        } else {
            sureSelectText.setVisibility(View.GONE);
        }
        if (showAnalysis) {//查看解析
            //设置我的答案，正确答案，自己的答案
            seeAnalysisLayout.setVisibility(View.VISIBLE);
            myAnswerText.setText(TextUtils.isEmpty(zhenTiBean.getUserAnswer()) ? "无" : zhenTiBean.getUserAnswer());
            correctAnswerText.setText(zhenTiBean.getRightAnswer());
            // A stored answer "A,C" becomes ["A","C"]. A null answer gives an empty list, while an
            // empty string splits into a single empty entry.
            List<String> userAnswerList = zhenTiBean.getUserAnswer() == null ? new ArrayList<String>() : Arrays.asList(zhenTiBean.getUserAnswer().split(","));
            // The exact-match flag compares against the displayed text, so a missing answer shown
            // as "无" never matches. Any positive score from StringUtil.getScore, not only full
            // marks, is shown as correct.
            double score = StringUtil.getScore(zhenTiBean.getRightAnswer().equals(myAnswerText.getText().toString()), zhenTiBean.getSubjectType(), zhenTiBean.getRightAnswer(), userAnswerList);//得分大于0 正确
            if (score > 0) {//正确展示正确标签
                correctErrorImg.setImageResource(R.drawable.itembank_right);
                correctErrorImg.setImageResource(R.drawable.itembank_right);
                myAnswerText.setTextColor(ContextCompat.getColor(getActivity(), R.color.c87b4d6));
            } else {//错误展示错误标签
                correctErrorImg.setImageResource(R.drawable.itembank_wrong);
                myAnswerText.setTextColor(ContextCompat.getColor(getActivity(), R.color.cf2a979));
            }
            analysisContentText.setText(zhenTiBean.getAnalysisAnswer());
        } else {//正在做题
            seeAnalysisLayout.setVisibility(View.GONE);
        }
    }

    private void setAdapter() {
        // Vertical scrolling is switched off in the layout manager, so the option list never
        // scrolls on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {//列表本身不可纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        answerRv.setLayoutManager(linearLayoutManager);
        doZhenTiAdapter = new DoZhenTiAdapter(getContext(), zhenTiBean, showAnalysis);
        answerRv.setAdapter(doZhenTiAdapter);
        doZhenTiAdapter.setiClickIetm(this);
    }

    @Override
    public void clickItem(String choosetTag) {
        // Taps in review mode change nothing.
        if (!showAnalysis) {//做题才可以改变状态
            // Single choice replaces the selection. Multiple choice toggles the tapped tag:
            // tapping A, C, then A leaves [C]. Other types leave the list unchanged but still
            // refresh the adapter.
            if (zhenTiBean.getSubjectType() == 1) {//单选
                chooseList.clear();
                chooseList.add(choosetTag);
            } else if (zhenTiBean.getSubjectType() == 2) {//多选
                if (chooseList.contains(choosetTag)) {//已经选中，则去除
                    chooseList.remove(choosetTag);
                } else {
                    chooseList.add(choosetTag);
                }
            }
            doZhenTiAdapter.setChooseList(chooseList);
            // Single choice reports on every tap; multiple choice waits for sureMultiSelect.
            if (zhenTiBean.getSubjectType() == 1) {//单选直接获取答案
                chooseAnswerListener.chooseAnswerBack(getRecordBean());
            }
        }
    }

    /**
     * Builds the record from the question id and the joined answer. getScore supplies the score,
     * and result is 1 for a positive score and 2 otherwise.
     */
    private DoExerciseRecordBean getRecordBean() {
        DoExerciseRecordBean doExerciseRecordBean = new DoExerciseRecordBean();
        doExerciseRecordBean.setTopicId(zhenTiBean.getId());
        String userChooseAnswer = getUserChooseAnswer();
        doExerciseRecordBean.setAnswer(userChooseAnswer);
        double score = StringUtil.getScore(zhenTiBean.getRightAnswer().equals(userChooseAnswer), zhenTiBean.getSubjectType(), zhenTiBean.getRightAnswer(), chooseList);
        doExerciseRecordBean.setResult(score > 0 ? 1 : 2);
        doExerciseRecordBean.setScore(score);
        return doExerciseRecordBean;
    }

    //获取用户选择的答案
    private String getUserChooseAnswer() {
        // Sorting makes tap order irrelevant: tapping C then A yields "A,C", which can equal a
        // right answer stored as "A,C". An empty selection yields an empty string.
        return Stream.ofNullable(chooseList)
                .sorted()
                .collect(Collectors.joining(","));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so views must not be touched again until onCreateView binds
        // anew.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_video_explain)
    public void onViewClicked() {
        if (isHome) {
            Util.t(getContext(), "在线测试题不能添加视频录制");
            return;
        }
        // A NeedExplain of 1, which setVideoWatch sets after a successful request, only shows a
        // toast. Otherwise a yes/no dialog asks first, and its confirm action calls setVideoWatch.
        if (zhenTiBean.getNeedExplain() == 1) {
            // Custom toast layout whose text_view receives the message.
            View toastView = ToastUtils.showCustomShort(R.layout.custom_tip_gray);
            TextView tv = (TextView) toastView.findViewById(R.id.text_view);
            tv.setText(getString(R.string.exercise_video_fb_already));
        } else {
            CustomDialogTipBtn customDialogTipBtn = new CustomDialogTipBtn(getActivity());
            customDialogTipBtn.getTvTitle().setText(getString(R.string.exercise_video_tip));
            customDialogTipBtn.getSureText().setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            customDialogTipBtn.getSureText().setText("是");
            customDialogTipBtn.getCancelText().setText("否");
            customDialogTipBtn.getCancelText().setTextColor(ContextCompat.getColor(getActivity(), R.color.c3));
            customDialogTipBtn.setActionLisenter(view -> setVideoWatch());
            customDialogTipBtn.show();
        }
    }

    public void setVideoWatch() {
        // The body carries the bank id, the question id and a fixed topicBankType of 1. A
        // JSONException is only printed, and the request is still built.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topicBank", topicBank);
            jsonObject.put("topicId", zhenTiBean.getId());
            jsonObject.put("topicBankType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // RequestUtil may return null, in which case nothing is sent.
        PostRequest postRequest = RequestUtil.postRequest(getActivity(), "/member/topic/study", "/resources/topic/add_video_explain", jsonObject, true);
        if (postRequest != null) {
            postRequest.execute(new MyStringCallback<BaseCallModel<String>>(getActivity()) {
                @Override
                public void onResponseSuccess(Response<BaseCallModel<String>> response) {
                    super.onResponseSuccess(response);
                    CustomDialogTip customDialogTip = new CustomDialogTip(getActivity(), getActivity().getResources().getString(R.string.exercise_video_fb));
                    customDialogTip.show();
                    // Marking the local bean stops later taps from requesting again. The bean then
                    // goes to the host, which must be a DoZhenTiActivity or the cast throws.
                    zhenTiBean.setState(1);
                    zhenTiBean.setNeedExplain(1);
                    ((DoZhenTiActivity) getActivity()).joinOrNot(zhenTiBean);
                }

                @Override
                public void onResponseError(int code, String msgError) {
                    // Errors get only MyStringCallback's default handling; the bean stays
                    // unchanged.
                    super.onResponseError(code, msgError);
                }
            });
        }
    }
}
