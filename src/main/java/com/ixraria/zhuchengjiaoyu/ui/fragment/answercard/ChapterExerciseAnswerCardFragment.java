/*
 * Shows an answer card for chapter exercises as a bottom dialog. The exercise list passed in
 * arguments is split by subject type into single-choice, multiple-choice and case lists, each
 * shown in its own six-column grid, along with a count of entries whose result is 0 over the
 * total. Tapping a cell reports that question's index, in the combined order single, multiple,
 * case, to the host activity and closes the dialog. The host activity must implement
 * FragToAvtiListener, and initData must fill the lists before initView builds the adapters from
 * them.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.answercard;

import android.app.Activity;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.ChapterExerciseAnswerCardAdapter;
import com.ixraria.zhuchengjiaoyu.bean.ChapterExerciseBean;
import com.ixraria.zhuchengjiaoyu.calback.FragToAvtiListener;
import com.ixraria.zhuchengjiaoyu.ui.activity.basemain.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是课程内章节练习测试界面，其中包括单选，多选，和案例题
 * 答题卡页面
 */
public class ChapterExerciseAnswerCardFragment extends BaseDialogFragment {
    @BindView(R.id.background_image_view)
    AppCompatImageView backgroundImageView;
    @BindView(R.id.title_text_view)
    AppCompatTextView titleTextView;
    @BindView(R.id.action_image_view)
    AppCompatImageView actionImageView;
    @BindView(R.id.action_text_view)
    AppCompatTextView actionTextView;
    @BindView(R.id.action_constraint_layout)
    ConstraintLayout actionConstraintLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.radio_gridview)
    RecyclerView radioGridview;
    @BindView(R.id.multiselect_gridview)
    RecyclerView multiselectGridview;
    @BindView(R.id.choosed_num_text)
    TextView choosedNumText;
    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.tv_multi)
    TextView tvMulti;
    @BindView(R.id.tv_case)
    TextView tvCase;
    @BindView(R.id.case_gridview)
    RecyclerView caseGridview;
    @BindView(R.id.tv_round_already)
    TextView tvRoundAlready;
    @BindView(R.id.tv_already)
    TextView tvAlready;
    /**
     * Entries of exerciseList are sorted into these three lists by getSubjectType values 1, 2 and
     * 5. Any other type appears in none of them but still counts in the total shown by
     * getChoosedNum.
     */
    private List<ChapterExerciseBean> exerciseList;
    private List<ChapterExerciseBean> radioList = new ArrayList<>();
    private List<ChapterExerciseBean> multiselectList = new ArrayList<>();
    private List<ChapterExerciseBean> caseAnalysisList = new ArrayList<>();
    /**
     * Set from the host activity in onAttach and used by every grid click.
     */
    private FragToAvtiListener<Integer> fragTo2AvtiListener;

    @Override
    public void onStart() {
        super.onStart();
        // Before API 21 the window is stretched to match parent in both directions; otherwise
        // whatever mWidth and mHeight already hold is used. mWindow, mWidth and mHeight come from
        // BaseDialogFragment.
        if (Build.VERSION.SDK_INT < 21) {
            mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            mHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.BottomDialog);
        mWindow.setLayout(mWidth, mHeight);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The unchecked cast throws ClassCastException when the host activity does not implement
        // FragToAvtiListener; the Integer type argument is not checked at runtime.
        fragTo2AvtiListener = (FragToAvtiListener<Integer>) activity;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .navigationBarColor(R.color.black)
                .titleBar(toolbar)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_chapter_exercise_answer_card;
    }

    @Override
    protected void initData() {
        super.initData();
        // getChoosedNum reads exerciseList, so getBundleData must run first.
        getBundleData();
        getChoosedNum();
    }

    @Override
    protected void initView() {
        super.initView();
        setAdapter();
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_white);
        titleTextView.setText("答题卡");
    }

    @Override
    protected void setListener() {
        super.setListener();
        //此处设置图片左上角退出
        toolbar.setNavigationOnClickListener(v -> dismiss());
    }

    private void setAdapter() {
        // Each adapter is given the count of questions in the grids before it: 0, then
        // radioList.size(), then radioList.size() plus multiselectList.size(). Only the case
        // adapter gets true.
        ChapterExerciseAnswerCardAdapter radioAdapter = new ChapterExerciseAnswerCardAdapter(radioList, 0, false);
        GridLayoutManager radioManager = new GridLayoutManager(getActivity(), 6);
        radioGridview.setLayoutManager(radioManager);
        radioGridview.setAdapter(radioAdapter);

        ChapterExerciseAnswerCardAdapter multiselectAdapter = new ChapterExerciseAnswerCardAdapter(multiselectList, radioList.size(), false);
        GridLayoutManager multiselectManager = new GridLayoutManager(getActivity(), 6);
        multiselectGridview.setLayoutManager(multiselectManager);
        multiselectGridview.setAdapter(multiselectAdapter);

        ChapterExerciseAnswerCardAdapter caseAdapter = new ChapterExerciseAnswerCardAdapter(caseAnalysisList, radioList.size() + multiselectList.size(), true);
        GridLayoutManager caseManager = new GridLayoutManager(getActivity(), 6);
        caseGridview.setLayoutManager(caseManager);
        caseGridview.setAdapter(caseAdapter);

        // Click positions are local to a grid and are shifted by the sizes of the earlier grids.
        // With 5 single and 3 multiple questions, the second case cell (position 1) reports 9.
        radioAdapter.setOnItemClickListener((adapter, view, position) -> {
            fragTo2AvtiListener.backListener(position);
            dismiss();
        });

        multiselectAdapter.setOnItemClickListener((adapter, view, position) -> {
            fragTo2AvtiListener.backListener(position + radioList.size());
            dismiss();
        });

        caseAdapter.setOnItemClickListener((adapter, view, position) -> {
            fragTo2AvtiListener.backListener(position + radioList.size() + multiselectList.size());
            dismiss();
        });
    }

    private void getBundleData() {
        // The arguments must hold a serializable List of ChapterExerciseBean under the key data; a
        // missing bundle or list throws NullPointerException.
        exerciseList = (List<ChapterExerciseBean>) getArguments().getSerializable("data");
        radioList.clear();
        multiselectList.clear();
        for (ChapterExerciseBean data : exerciseList) {
            if (data.getSubjectType() == 1) {
                radioList.add(data);
            } else if (data.getSubjectType() == 2) {
                multiselectList.add(data);
            } else if (data.getSubjectType() == 5) {
                caseAnalysisList.add(data);
            }
        }
        // Each empty group hides its heading and grid; an empty case group also hides tvAlready
        // and tvRoundAlready.
        if (radioList.isEmpty()) {
            tvSingle.setVisibility(View.GONE);
            radioGridview.setVisibility(View.GONE);
        }

        if (multiselectList.isEmpty()) {
            tvMulti.setVisibility(View.GONE);
            multiselectGridview.setVisibility(View.GONE);
        }

        if (caseAnalysisList.isEmpty()) {
            tvCase.setVisibility(View.GONE);
            caseGridview.setVisibility(View.GONE);
            tvAlready.setVisibility(View.GONE);
            tvRoundAlready.setVisibility(View.GONE);
        }
    }

    private void getChoosedNum() {
        int num = 0;
        for (ChapterExerciseBean data : exerciseList) {
            // Counts entries whose getResult() is 0 and shows them over the full list size, so 3
            // of 10 gives 3/10; an empty list shows 0/0.
            if (data.getResult() == 0) {
                num++;
            }
        }
        choosedNumText.setText(num + "/" + exerciseList.size());
    }
}
