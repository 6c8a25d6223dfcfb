/*
 * Shows a bottom-anchored answer-card dialog for a set of questions passed in the arguments. The
 * questions are split by subject type into single-choice, multi-choice and case-analysis groups,
 * and each non-empty group is shown as a six-column grid. Tapping a cell reports that question's
 * index, counted across the groups in that order, to the host activity and closes the card. The
 * submit text checks whether every question has an answer, asks for confirmation if not, and then
 * hands the three groups to the host activity. setAdapter reads the lists that getBundleData
 * fills, and both touch bound views, so binding and initData must come before initView.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.answercard;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.ZhenTiAnswerCardAdapter;
import com.ixraria.zhuchengjiaoyu.bean.DoZhenTiBean;
import com.ixraria.zhuchengjiaoyu.calback.FragToAvtiListener;
import com.ixraria.zhuchengjiaoyu.calback.ISureAssignmentListener;
import com.ixraria.zhuchengjiaoyu.ui.activity.basemain.BaseDialogFragment;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：答题卡
 */
public class ZhenTiAnswerCardFragment extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.radio_gridview)
    RecyclerView radioGridview;
    @BindView(R.id.tv_multi)
    TextView tvMulti;
    @BindView(R.id.multiselect_gridview)
    RecyclerView multiselectGridview;
    @BindView(R.id.tv_case)
    TextView tvCase;
    @BindView(R.id.case_gridview)
    RecyclerView caseGridview;
    @BindView(R.id.see_result_text)
    TextView seeResultText;
    @BindView(R.id.title_text_view)
    AppCompatTextView titleTextView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lin_answer)
    LinearLayout linAnswer;
    @BindView(R.id.tv_round_already)
    TextView tvRoundAlready;
    @BindView(R.id.tv_already)
    TextView tvAlready;

    /**
     * Both listeners are the host activity itself, cast in onAttach, so the activity must
     * implement FragToAvtiListener and ISureAssignmentListener or attaching throws
     * ClassCastException.
     */
    private FragToAvtiListener<Integer> fragTo2AvtiListener;
    //分别代表 单选 多选 案例分析 的区域//
    private List<DoZhenTiBean> radioList = new ArrayList<>();
    private List<DoZhenTiBean> multiselectList = new ArrayList<>();
    private List<DoZhenTiBean> caseAnalysisList = new ArrayList<>();
    private List<DoZhenTiBean> zhenTiList;
    private boolean showAnalysis; //是否显示解析
    private ISureAssignmentListener assignment;
    Unbinder unbinder;

    @Override
    protected int setLayoutId() {
        return R.layout.answer_card_dialog_fragment_layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Below API 21 the window is forced to -1 by -1, which is MATCH_PARENT in both directions;
        // on newer versions the base-class size is kept.
        if (Build.VERSION.SDK_INT < 21) {
            mWidth = -1;
            mHeight = -1;
        }
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.BottomDialog);
        mWindow.setLayout(mWidth, mHeight);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        fragTo2AvtiListener = (FragToAvtiListener) activity;
        assignment = (ISureAssignmentListener) activity;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.navigationBarColor(R.color.black).init();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        getBundleData();

    }

    @Override
    protected void initView() {
        super.initView();
        setAdapter();
        //初始化toolBar//
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_white);
        titleTextView.setText("答题卡");
    }

    @Override
    protected void setListener() {
        super.setListener();
        seeResultText.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(view -> dismiss());

    }

    /**
     * Each group's adapter gets the count of questions in the groups before it, and its click
     * handler adds the same count to the position. For example, with 10 single-choice questions,
     * tapping the third multi-choice cell (position 2) reports 12. An empty group hides its grid
     * and its heading.
     */
    private void setAdapter() {
        //栏目一  单选题的题目情况//
        if (!radioList.isEmpty()) {
            ZhenTiAnswerCardAdapter adapter = new ZhenTiAnswerCardAdapter(radioList, 0, !showAnalysis, false);
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 6);
            radioGridview.setLayoutManager(manager);
            radioGridview.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                fragTo2AvtiListener.backListener(position);
                dismiss();
            });
        } else {
            tvSingle.setVisibility(View.GONE);
            radioGridview.setVisibility(View.GONE);
        }
        //栏目二  多选题的题目情况//
        if (!multiselectList.isEmpty()) {
            ZhenTiAnswerCardAdapter adapter = new ZhenTiAnswerCardAdapter(multiselectList, radioList.size(), !showAnalysis, false);
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 6);
            multiselectGridview.setLayoutManager(manager);
            multiselectGridview.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                fragTo2AvtiListener.backListener(position + radioList.size());
                dismiss();
            });

        } else {
            tvMulti.setVisibility(View.GONE);
            multiselectGridview.setVisibility(View.GONE);
        }
        //	栏目三  案例分析题的题目情况//
        if (!caseAnalysisList.isEmpty()) {
            // Only the case-analysis adapter gets true as its last argument.
            ZhenTiAnswerCardAdapter adapter = new ZhenTiAnswerCardAdapter(caseAnalysisList, radioList.size() + multiselectList.size(), !showAnalysis, true);
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 6);
            caseGridview.setLayoutManager(manager);
            caseGridview.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                fragTo2AvtiListener.backListener(position + radioList.size() + multiselectList.size());
                dismiss();
            });
        } else {
            // The tvAlready and tvRoundAlready views are hidden only when there are no
            // case-analysis questions.
            tvCase.setVisibility(View.GONE);
            caseGridview.setVisibility(View.GONE);
            tvAlready.setVisibility(View.GONE);
            tvRoundAlready.setVisibility(View.GONE);

        }
    }

    private void getBundleData() {
        // getArguments() must not be null here. A missing "showAnalysis" key means the normal
        // answering mode.
        showAnalysis = getArguments().getBoolean("showAnalysis", false);
        if (showAnalysis) {
            linAnswer.setVisibility(View.VISIBLE);
        } else {
            linAnswer.setVisibility(View.GONE);
        }
        // The "data" argument must hold a List of DoZhenTiBean. A null list makes the loop below
        // throw.
        zhenTiList = (List<DoZhenTiBean>) getArguments().getSerializable("data");

        radioList.clear();
        multiselectList.clear();
        // Subject types other than 1, 2 and 5 go into no group, so they get no grid cell and are
        // left out of the submitted lists. They are still checked by getChooseAll, which walks
        // zhenTiList.
        for (DoZhenTiBean bean : zhenTiList) {
            //1 是单选题  2 是多选题  5 是案例分析小题//
            if (bean.getSubjectType() == 1) {
                radioList.add(bean);
            } else if (bean.getSubjectType() == 2) {
                multiselectList.add(bean);
            } else if (bean.getSubjectType() == 5) {
                caseAnalysisList.add(bean);
            }
        }
        // In analysis mode the submit text is hidden, so seeResult can only be reached in
        // answering mode.
        if (showAnalysis) {
            seeResultText.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.see_result_text:
                seeResult();
                break;
        }
    }

    /***
     * 查看结果
     */
    private void seeResult() {
        // When every question has an answer, the card submits at once. Otherwise the user confirms
        // first.
        if (getChooseAll()) {
            sure();
        } else {
            showDialog();
        }
    }

    /****
     * 去交卷  提交试卷 统计答题情况//
     */
    private void sure() {
        // Only the three grouped lists reach the host, and the card closes right after.
        assignment.sureAssignment(radioList, multiselectList, caseAnalysisList);
        dismiss();
    }


    private void showDialog() {

        CustomDialogTipBtn btn = new CustomDialogTipBtn(getActivity());
        btn.getTvTitle().setText("您还有题目未作答，是否现在交卷？");
        btn.getSureText().setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        btn.getCancelText().setTextColor(ContextCompat.getColor(getActivity(), R.color.c3));
        btn.getCancelText().setText("现在交卷");
        btn.getSureText().setText("继续答题");
        // sure() runs only from the listener set with setNoLisenter, on the text relabelled to
        // submit now. The "继续答题" text gets no handler here.
        btn.setNoLisenter(view -> sure());
        btn.show();

    }


    /****
     * 获取是否都已答完
     */
    private boolean getChooseAll() {
        // There is no early exit. A question whose answer is null or "" makes the result false. An
        // empty question list gives true.
        boolean result = true;
        for (DoZhenTiBean bean : zhenTiList) {
            if (TextUtils.isEmpty(bean.getUserAnswer())) {
                result = false;
            }
        }
        return result;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view the base class inflated. The stored Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are null after this. A second unbind throws IllegalStateException.
        unbinder.unbind();
    }
}
