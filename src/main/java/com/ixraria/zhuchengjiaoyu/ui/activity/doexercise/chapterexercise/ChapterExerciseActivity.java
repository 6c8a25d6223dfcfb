/*
 * Runs a chapter practice session: a presenter loads the question list, each single- or
 * multiple-choice question becomes one ViewPager page, and each case-analysis question is split
 * into one page per sub-question. Two lists hold the state: exerciseList keeps the loaded
 * questions, and exerciseListCase has one entry per page whose parent position points back into
 * exerciseList. Page selection, collecting, deleting and answer recording all resolve the current
 * page to its question through that parent position. Presenter callbacks toggle the collected
 * state or remove a deleted question and rebuild the pages, and back() returns the finished count,
 * question count and bank type to the caller.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.chapterexercise;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.youth.banner.transformer.ZoomOutSlideTransformer;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.DoZhenTiViewPageAdapter;
import com.ixraria.zhuchengjiaoyu.bean.CaseAnalysisItemBean;
import com.ixraria.zhuchengjiaoyu.bean.ChapterExerciseBean;
import com.ixraria.zhuchengjiaoyu.bean.TopicDataBean;
import com.ixraria.zhuchengjiaoyu.calback.FragToAvtiListener;
import com.ixraria.zhuchengjiaoyu.calback.IUpDoExerciseListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.fragment.answercard.ChapterExerciseAnswerCardFragment;
import com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.ChapterCaseAnalysisFragment;
import com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.chapterexercise.ChapterExerciseFragment;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.NetWorkUtil;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.StringUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChapterExerciseActivity extends BaseActivity implements ChapterExerciseContract.IChapterExerciseView, IUpDoExerciseListener, ViewPager.OnPageChangeListener, FragToAvtiListener<Integer>, OnRetryListener {
    /**
     * Extra keys the caller reads from the result Intent built in back().
     */
    public static final String CHAPTER_COUNT = "count";
    public static final String CHAPTER_FINISH = "finish";
    public static final String CHAPTER_TYPE = "type";
    @BindView(R.id.chapter_name_text)
    TextView chapterNameText;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.subject_num_text)
    TextView subjectNumText;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_answer_card)
    TextView tvAnswerCard;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.action_constraint_layout)
    ConstraintLayout actionConstraintLayout;//删除操作层
    @BindView(R.id.tv_split)
    View tvSplit;
    @BindView(R.id.action_image_view)
    ImageView delete_img;

    /**
     * Pages in order; index i here matches index i in exerciseListCase, because initFragment adds
     * to both lists together.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<ChapterExerciseBean> exerciseList = new ArrayList<>();
    /**
     * One entry per page: single and multiple choice questions as loaded, and case-analysis
     * sub-questions as clones of their parent that hold only that sub-question.
     */
    private List<ChapterExerciseBean> exerciseListCase = new ArrayList<>();//小题目集合
    private DoZhenTiViewPageAdapter pageAdapter;
    private ChapterExercisePresenter chapterExercisePresenter;
    private TopicDataBean topicDataBean;
    /**
     * Index of the selected page, set in onPageSelected and reset to 0 by initFragment.
     */
    private int position = 0;
    private Dialog loadDialog;//加载中弹窗

    /**
     * initFragment only searches while this is 0, so once a nonzero page is found it is kept
     * across later rebuilds.
     */
    private int noResultPosition = 0;//未做位置(默认第一个未做)

    @Override
    protected void initStatusLayout() {
        // The loading view stays up until getExerciseSuccess switches to the content or empty-data
        // view.
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.chapter_exercise_content_layout)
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
        // The presenter is created in initView, so a retry before that does nothing.
        if (chapterExercisePresenter != null) {
            statusLayoutManager.showLoading();
            chapterExercisePresenter.getExerciseData();
        }
    }

    @Override
    protected void clickBack() {
        back();
    }

    @Override
    protected void initData() {
        super.initData();
        // The "bean" extra is required: it is dereferenced on the next lines, and it is also read
        // by getTopicBean for the bank id and by back() for the results.
        topicDataBean = (TopicDataBean) getIntent().getSerializableExtra("bean");
        viewPager.setPageTransformer(true, new ZoomOutSlideTransformer());
        chapterNameText.setText(getIntent().getStringExtra("exerciseName"));
        // Outside chapter mode, the answer card and collection bar are hidden and the delete
        // action in the title bar is shown instead.
        if (!topicDataBean.isChapterExercise()) {//不是做章节练习
            tvSplit.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            delete_img.setVisibility(View.VISIBLE);
            actionConstraintLayout.setVisibility(View.VISIBLE);
            delete_img.setImageResource(R.drawable.ic_delete_white);
        }
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        return "";
    }

    @Override
    protected void initView() {
        super.initView();
        //沉浸状态栏,设置透明
        BarUtils.setStatusBarAlpha(this, 0, true);
        //主要用于有沉浸栏和ToolBar的上下间距和margin距离问题
        BarUtils.addMarginTopEqualStatusBarHeight(toolbar);
        // Loading starts as soon as the view is set up, and results come back through the contract
        // callbacks such as getExerciseSuccess.
        chapterExercisePresenter = new ChapterExercisePresenter(this);
        chapterExercisePresenter.getExerciseData();
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected void setListener() {
        super.setListener();
        viewPager.addOnPageChangeListener(this);
    }

    //删除移出合集   。点击是弹框：根据当前做题item取数据ChapterExerciseBean bean
    // 1、如果bean.getNeedExplain()=0    title:确定将此题移出+名字+？   确定：调删除移出合集接口
    // 2、如果bean.getNeedExplain()=1    title:取消收藏后，您将不会收到此章节的视频讲解推送    继续/取 消(继续取消)
    private void deleteSubject() {
        if (exerciseListCase == null || exerciseListCase.size() == 0) return;
        // Resolves the selected page to its parent question, so deleting from any sub-question
        // page of a case removes the whole case question; deleteTopicSuccess later resolves the
        // same page again.
        ChapterExerciseBean innerBean = exerciseListCase.get(position);//点击删除对象题
        ChapterExerciseBean bean = exerciseList.get(innerBean.getParentPosition());
        CustomDialogTipBtn btn = new CustomDialogTipBtn(this);//dialog
        btn.getSureText().setTextColor(ContextCompat.getColor(this, R.color.white));
        btn.getCancelText().setTextColor(ContextCompat.getColor(this, R.color.c3));
        // With needExplain 0, the delete runs from the sure button's action listener; otherwise a
        // warning about losing video explanation pushes is shown, and the delete runs from the
        // listener set with setNoLisenter. Both paths store the topic id on topicDataBean before
        // deleteTopic is called.
        if (bean.getNeedExplain() == 0) {
            btn.getTvTitle().setText("确定将此题移出" + getIntent().getStringExtra("title") + "？");
            btn.getCancelText().setText("取消");
            btn.getSureText().setText("确定");
            btn.setActionLisenter(v -> {
                showLoadingDialog();
                topicDataBean.setTopicId(bean.getId());
                chapterExercisePresenter.deleteTopic();
            });
        } else {
            btn.getTvTitle().setText("取消收藏后，您将不会收到此章节的视频讲解推送");
            btn.getCancelText().setText("继 续");
            btn.getSureText().setText("取 消");
            btn.setNoLisenter(v -> {
                showLoadingDialog();
                topicDataBean.setTopicId(bean.getId());
                chapterExercisePresenter.deleteTopic();
            });
        }
        btn.show();
    }

    @Override
    public TopicDataBean getTopicBean() {
        return topicDataBean;
    }

    @Override
    public void showMsg(String msg) {
        // Closing the loading dialog here ends a pending delete when the presenter reports a
        // message instead of success.
        Util.showMsg(this, msg,statusLayoutManager);
        Util.closeLoadingDialog(loadDialog);
    }

    @Override
    public void getExerciseSuccess(List<ChapterExerciseBean> beans) {
        // A null or empty list shows the empty view and builds no pages.
        if (beans == null || beans.size() == 0) {
            statusLayoutManager.showEmptyData(0,"暂无该章节的练习题");
            return;
        }
        exerciseList.clear();
        exerciseList.addAll(beans);

        initFragment();

        // The header starts at 1/n; if initFragment's posted jump lands on another page,
        // onPageSelected updates the header and the collection button.
        progress.setMax(beans.size());
        setSubjectNumProgress(1, beans.size());
        joinOrNot(beans.get(0));

        statusLayoutManager.showContent();
    }

    @Override
    public void joinOrCacelCollect(String msg) {
        View newToast = ToastUtils.showCustomShort(R.layout.custom_tip_gray);
        TextView tv = newToast.findViewById(R.id.text_view);
        tv.setText(msg);
        // Flips the local state of the current page's parent question after the server call
        // returns. Uncollecting also clears needExplain, so the next tap skips the warning dialog.
        ChapterExerciseBean bean = exerciseList.get(exerciseListCase.get(position).getParentPosition());//收藏和移除哪道小题
        bean.setState(bean.getState() == 0 ? 1 : 0);
        if (bean.getState() == 0 && bean.getNeedExplain() == 1) {//取消收藏该小题目后, 如果needExplain=1 ,改变needExplain为0
            bean.setNeedExplain(0);
        }
        joinOrNot(bean);
    }

    @Override
    public void deleteTopicSuccess(String msg) {//移除移出成功
        Util.closeLoadingDialog(loadDialog);
        // The page index is read before initFragment resets it to 0, so this resolves the same
        // question the delete dialog used.
        ChapterExerciseBean innerBean = exerciseListCase.get(position);//点击删除对象题
        ChapterExerciseBean bean = exerciseList.get(innerBean.getParentPosition());
        // Removes the whole parent question, including every page of a case question; with nothing
        // left, the activity returns its results and closes.
        exerciseList.remove(bean);
        if (exerciseList.isEmpty()) {
            statusLayoutManager.showEmptyData(0,"暂无该章节的练习题");
            back();
        } else {
            initFragment();//刷新ViewPager
            if (position != 0) viewPager.setCurrentItem(position - 1);
            // The progress maximum and the header are recomputed against the shorter list.
            progress.setMax(exerciseList.size());
            setSubjectNumProgress(viewPager.getCurrentItem() + 1, exerciseList.size());
        }
    }

    private void showLoadingDialog() {
        // Created once and reused; only deletion opens it, hence the deleting label.
        if (loadDialog == null)
            loadDialog = new LoadDialog().loadDialog(this, "删除中");
        loadDialog.show();
    }

    //显示答题卡
    private void showAnswerCardFragment() {
        ChapterExerciseAnswerCardFragment fragment = new ChapterExerciseAnswerCardFragment();
        Bundle bundle = new Bundle();
        // The answer card gets the parent question list, so the index it returns through
        // backListener is a question index, not a page index.
        bundle.putSerializable("data", (Serializable) exerciseList);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "ChapterExerciseAnswerCardFragment");
    }

    private void setSubjectNumProgress(int index, int size) {
        subjectNumText.setText(index + "/" + size);
        // The bar's maximum is the question count, so index is a 1-based question number.
        progress.setProgress(index);
    }

    private void initFragment() {
        position = 0;//防止删除时position为最后一道题的值
        fragmentList.clear();
        exerciseListCase.clear();
        for (ChapterExerciseBean bean : exerciseList) {
            // The parent position is the question's index in exerciseList; every page made from
            // this question points back through this value.
            bean.setParentPosition(exerciseList.indexOf(bean));//同步一个大题的位置
            if (bean.getSubjectType() == 1) {//单选
                addFragment(bean);
                exerciseListCase.add(bean);
            } else if (bean.getSubjectType() == 2) {//多选
                addFragment(bean);
                exerciseListCase.add(bean);
            } else if (bean.getSubjectType() == 5) {//案例分析
                // A case question without sub-questions gets no page and no exerciseListCase
                // entry; the same holds for any subject type other than 1, 2 or 5.
                if (bean.getTopicList() == null) continue;
                for (CaseAnalysisItemBean itemBean : bean.getTopicList()) {
                    itemBean.setParentId(bean.getId());
                    List<CaseAnalysisItemBean> listBean = new ArrayList<>();
                    setItemBeanType(itemBean);
                    listBean.add(itemBean);
                    // Each sub-question page gets a clone of the parent with a one-item topic
                    // list, while the unsplit parent goes along as dataBean. Example: questions
                    // [single, case with 3 sub-questions, multiple] give 5 pages with parent
                    // positions 0, 1, 1, 1, 2.
                    ChapterExerciseBean cloneBean = bean.clone();
                    cloneBean.setTopicList(listBean);
                    exerciseListCase.add(cloneBean);
                    ChapterCaseAnalysisFragment fragment = new ChapterCaseAnalysisFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", getTopicBean().getTopicBankId());
                    bundle.putSerializable("bean", cloneBean);
                    bundle.putSerializable("dataBean", bean);
                    fragment.setArguments(bundle);
                    fragmentList.add(fragment);
                }
            }
        }
        // Finds the first page with result 0. Example: page results 1, 1, 0, 0 give
        // noResultPosition 2; if every page has a result, the pager stays on page 0.
        for (ChapterExerciseBean caseBean : exerciseListCase) {
            if (caseBean.getResult() == 0 && noResultPosition == 0) {
                noResultPosition = exerciseListCase.indexOf(caseBean);
                break;
            }
        }
        pageAdapter = new DoZhenTiViewPageAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pageAdapter);
        // Posted to the view's message queue, so the jump runs after the adapter change has been
        // handled.
        viewPager.post(() -> viewPager.setCurrentItem(noResultPosition));//滑到未做题处
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int i) {
        this.position = i;
        // The header and the collection button follow the parent question. With the 5-page example
        // above, page 3 has parent 1 and shows 2/3, the same as pages 1 and 2.
        setSubjectNumProgress(exerciseListCase.get(i).getParentPosition() + 1, exerciseList.size());
        joinOrNot(exerciseList.get(exerciseListCase.get(i).getParentPosition()));
    }

    //设置加入收藏或是取消
    public void joinOrNot(ChapterExerciseBean bean) {
        // Any nonzero state counts as collected.
        boolean isCollection = bean.getState() != 0 ? true : false;
        tvCollection.setText(isCollection ? "取消收藏" : "加入收藏");
        Drawable drawable = ContextCompat.getDrawable(this, isCollection ? R.drawable.icon_star_collection_has : R.drawable.icon_star_collection);
        // setCompoundDrawables uses the drawable's existing bounds, so the bounds are set from its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCollection.setCompoundDrawables(null, drawable, null, null);
    }

    //答题卡点击跳转
    @Override
    public void backListener(Integer position) {
        // Maps the question index from the answer card to that question's first page.
        viewPager.setCurrentItem(getViewPagerDataPosition(position));
    }

    //记录答题结果
    @Override
    public void upDoExerciseListener(int type) {
        // Stores the result on the parent question of the current page; finishNum grows by one on
        // every call, including each answered sub-question of a case.
        exerciseList.get(exerciseListCase.get(position).getParentPosition()).setResult(type);
        topicDataBean.setFinishNum(topicDataBean.getFinishNum() + 1);
    }


    //物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the activity always finishes through back() and delivers its
        // result extras.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        Intent intent = new Intent();
        intent.putExtra(CHAPTER_FINISH, topicDataBean.getFinishNum());
        intent.putExtra(CHAPTER_COUNT, exerciseList.size());
        intent.putExtra(CHAPTER_TYPE, topicDataBean.getTopicBankType());
        // Result code 0 is Activity.RESULT_CANCELED, so the caller reads the counts from the
        // extras.
        setResult(0, intent);
        finish();
    }

    @OnClick({R.id.tv_answer_card, R.id.tv_collection, R.id.action_constraint_layout})
    public void onViewClicked(View view) {
        // Repeated fast taps on the same view are ignored.
        if (NoDoubleClick.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_answer_card://答题卡
                showAnswerCardFragment();
                break;
            case R.id.tv_collection://加入收藏
                if (!NetWorkUtil.isNetworkAvailable(this)) {
                    Util.t(this, "网络异常，请检查网络");
                    return;
                }
                ChapterExerciseBean bean = exerciseList.get(exerciseListCase.get(position).getParentPosition());//收藏和移除哪道小题
                // A collected question with needExplain set first asks for confirmation and then
                // uncollects with flag 0. Otherwise the tap toggles directly: state 1 sends 0, and
                // any other state sends 1.
                if (bean.getNeedExplain() != 0 && bean.getState() == 1) {//收藏该小题目 则为取消
                    //needExplain != 0 代表订阅过、且现在点击的收藏没有被移出
                    CustomDialogTipBtn btn = new CustomDialogTipBtn(this);
                    btn.getTvTitle().setText("取消收藏后，您将不会收到此章节的视频讲解推送");
                    btn.getSureText().setTextColor(ContextCompat.getColor(this, R.color.white));
                    btn.getCancelText().setTextColor(ContextCompat.getColor(this, R.color.c3));
                    btn.getCancelText().setText("继 续");
                    btn.getSureText().setText("取 消");
                    btn.setNoLisenter(v -> {
                        chapterExercisePresenter.joinCollection(getTopicBean().getTopicBankId(), bean.getId(), 0);
                    });
                    btn.show();
                } else {
                    chapterExercisePresenter.joinCollection(getTopicBean().getTopicBankId(), bean.getId(), bean.getState() == 1 ? 0 : 1);
                }
                break;
            case R.id.action_constraint_layout:
                deleteSubject();
                break;
        }
    }


    public int getViewPagerDataPosition(int position) {
        // Returns the first page whose parent position matches; a question with no page maps to 0.
        int index = 0;
        for (int i = 0; i < exerciseListCase.size(); i++) {
            ChapterExerciseBean bean = exerciseListCase.get(i);
            if (position == bean.getParentPosition()) {
                index = exerciseListCase.indexOf(bean);
                break;
            }
        }
        return index;
    }

    //给案例小题设置itemType
    public boolean setItemBeanType(CaseAnalysisItemBean bean) {
        // Topic types 1 and 2 map to item types 1 and 2, or to 11 and 22 when the description
        // contains StringUtil.IMAGES_TITLE_END, so the description must be non-null. Type 4 maps
        // to 4. Other types return false and keep their item type; initFragment ignores the
        // result.
        switch (bean.getTopicType()) {
            case 1:
                bean.setItemType(1);
                if (bean.getDescribe().contains(StringUtil.IMAGES_TITLE_END)) {
                    bean.setItemType(11);
                }
                break;
            case 2:
                bean.setItemType(2);
                if (bean.getDescribe().contains(StringUtil.IMAGES_TITLE_END)) {
                    bean.setItemType(22);
                }
                break;
            case 4:
                bean.setItemType(4);
                break;
            default:
                return false;
        }
        return true;
    }

    public void addFragment(ChapterExerciseBean bean) {
        // Single and multiple choice questions use the same fragment type, with the bank id and
        // the question itself as arguments.
        ChapterExerciseFragment fragment = new ChapterExerciseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getTopicBean().getTopicBankId());
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        fragmentList.add(fragment);
    }

    @Override
    public Context getcontext() {
        return this;
    }
}
