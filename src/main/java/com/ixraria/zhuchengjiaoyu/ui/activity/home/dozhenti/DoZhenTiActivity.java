/*
 * Loads one past-exam paper through DoZhenTiPresenter and shows it in a ViewPager with one page
 * per question, keeping the user's answers and collection state. Choice questions get one page
 * each; a case-analysis question is split into one page per usable sub-item. zhenTiListCase and
 * fragmentList are filled in step, and each entry's parentPosition points back into zhenTiList,
 * where answers and collection flags are stored. Once the exam starts, a background loop advances
 * the elapsed time every second. The answer card calls sureAssignment, which hands the paper in
 * and opens AnswerResultActivity. Returning from that activity with a position rebuilds the pages
 * in analysis mode.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.dozhenti;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.youth.banner.transformer.ZoomOutSlideTransformer;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.DoZhenTiViewPageAdapter;
import com.ixraria.zhuchengjiaoyu.api.BaseCallModel;
import com.ixraria.zhuchengjiaoyu.api.MyStringCallback;
import com.ixraria.zhuchengjiaoyu.api.RequestUtil;
import com.ixraria.zhuchengjiaoyu.bean.CaseAnalysisItemBean;
import com.ixraria.zhuchengjiaoyu.bean.DoExerciseRecordBean;
import com.ixraria.zhuchengjiaoyu.bean.DoZhenTiBean;
import com.ixraria.zhuchengjiaoyu.bean.OldSimulationBean;
import com.ixraria.zhuchengjiaoyu.calback.FragToAvtiListener;
import com.ixraria.zhuchengjiaoyu.calback.IChooseAnswerListener;
import com.ixraria.zhuchengjiaoyu.calback.ISureAssignmentListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.answerresult.AnswerResultActivity;
import com.ixraria.zhuchengjiaoyu.ui.fragment.answercard.ZhenTiAnswerCardFragment;
import com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.OldCaseAnalysisFragment;
import com.ixraria.zhuchengjiaoyu.ui.fragment.home.dozhenti.DozhentiFragment;
import com.ixraria.zhuchengjiaoyu.util.NetWorkUtil;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.StringUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 做一次性质的真题
 *
 */
public class DoZhenTiActivity extends BaseActivity implements ViewPager.OnPageChangeListener, IChooseAnswerListener, DoZhenTiContract.zhentiView, FragToAvtiListener<Integer>, ISureAssignmentListener, OnRetryListener {

    @BindView(R.id.chapter_name_text)
    TextView chapterNameText;
    @BindView(R.id.easy_type_layout)
    LinearLayout easyTypeLayout;
    @BindView(R.id.do_num_text)
    TextView doNumText;
    @BindView(R.id.score_text)
    TextView scoreText;
    @BindView(R.id.do_exercise_layout)
    LinearLayout doExerciseLayout;
    @BindView(R.id.subject_num_text)
    TextView subjectNumText;
    @BindView(R.id.count_down_text)
    TextView countDownText;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.exercise_layout)
    RelativeLayout exerciseLayout;
    @BindView(R.id.tv_collection)
    TextView tvCollection;

    @BindView(R.id.tv_book_mark)
    TextView tvBookMark;

    @BindView(R.id.answer_card_layout)
    LinearLayout answerCardLayout;
    @BindView(R.id.title_text2)
    TextView titleText2;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Comes from the "bean" intent extra; its id, state and isHomeTest flag decide which branches
     * run throughout the activity.
     */
    private OldSimulationBean simulationBean;

    /**
     * Holds one entry per ViewPager page, at the same index as fragmentList. For case questions
     * each entry is a clone holding a single sub-item, and getParentPosition maps the page back
     * into zhenTiList.
     */
    private List<DoZhenTiBean> zhenTiListCase = new ArrayList<>();

    private DoZhenTiPresenter doZhenTiPresenter;

    /**
     * Questions in server order. Answers, scores and collection state are written to these beans,
     * and this list is what the answer card receives.
     */
    private List<DoZhenTiBean> zhenTiList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Reused by stringForTime; initTime must create it first, which startDoExercise does before
     * the timer starts.
     */
    private Formatter mFormatter;
    private StringBuilder mFormatBuilder;
    /**
     * Milliseconds. startDoExercise sets it to duration*1000, then the timer loop adds 1000 each
     * second. It is divided by 1000 for hand-in, for the back result and for the saved record.
     */
    private int time = 0;
    private String timeString = "";
    //是否开始计时
    private boolean startCountTime = true;

    //是否已经解析过了
    private boolean showAnalysis = false;
    //是否完成了做题
    private boolean finishExam = false;

    /**
     * Index into zhenTiListCase (pages), not into zhenTiList.
     */
    private int pagePosition = 0;

    @BindView(R.id.start_do_text)
    TextView startDoText;
    @BindView(R.id.tv_answer_card)
    TextView tvAnswerCard;
    //真题类型
    private int type;

    /**
     * When the paper has state 3, this is the first page whose result is 0; setAdapter jumps
     * there.
     */
    private int noResultPosition = 0;

    @Override
    protected void initStatusLayout() {
        // The content view is the exam layout. Retry on an error view goes to onRetry, and loading
        // shows until the presenter answers.
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.do_zhenti_content_layout)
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
        // The presenter exists only after initView, so an earlier retry does nothing.
        if (doZhenTiPresenter != null) {
            statusLayoutManager.showLoading();
            doZhenTiPresenter.getZhenTiData();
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
    protected void clickBack() {
        back();
    }

    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected void initData() {
        super.initData();
        showAnalysis = getIntent().getBooleanExtra("showAnalysis", false);
        // The bean extra must be present, because it is dereferenced on the next lines without a
        // null check.
        simulationBean = (OldSimulationBean) getIntent().getSerializableExtra("bean");
        type = getIntent().getIntExtra("type", 2);
        chapterNameText.setText(simulationBean.getTitle());
        if (simulationBean.isHomeTest()) {
            tvCollection.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        BarUtils.setStatusBarAlpha(this, 0, true);
        BarUtils.addMarginTopEqualStatusBarHeight(toolbar);
        // The presenter reads the paper through getSimulationBean and calls back
        // getZhenTiDataSuccess or showMsg.
        doZhenTiPresenter = new DoZhenTiPresenter(this);
        doZhenTiPresenter.getZhenTiData();
        findViewById(R.id.action_constraint_layout).setVisibility(View.VISIBLE);
        tvBookMark.setText(getIntent().getStringExtra("topicType"));
    }

    @Override
    public OldSimulationBean getSimulationBean() {
        return simulationBean;
    }

    @Override
    public void showMsg(String msg) {
        Util.showMsg(this, msg, statusLayoutManager);
    }

    @Override
    public void getZhenTiDataSuccess(List<DoZhenTiBean> beanList) {
        // The list is cleared and refilled, so a retry does not duplicate questions; an empty
        // result shows the empty view and builds no pages.
        zhenTiList.clear();
        zhenTiList.addAll(beanList);
        if (zhenTiList == null || zhenTiList.size() == 0) {
            statusLayoutManager.showEmptyData(0, "没有该分类的题目数据");
            return;
        }
        setData();
        initDataFragment();
        statusLayoutManager.showContent();
        //如果不是做过的模拟题，需要在这里开始做题
        if (simulationBean.getState() != 2 && !simulationBean.isHomeTest()) {
            startDoExercise();
        }
    }

    //加入或取消收藏返回
    @Override
    public void joinOrCacelCollect(String msg) {
        // Runs after the server accepts the change, so the local state is only flipped here (0 to
        // 1 or 1 to 0), and the button is then redrawn from the new state.
        TextView textView = (TextView) ToastUtils.showCustomShort(R.layout.custom_tip_gray).findViewById(R.id.text_view);
        textView.setText(msg);
        DoZhenTiBean bean = zhenTiList.get(zhenTiListCase.get(pagePosition).getParentPosition());
        bean.setState((bean.getState() == 0 ? 1 : 0));

        //如果是取消收藏,就将解析状态也改了
        if (bean.getState() == 0 && bean.getNeedExplain() == 1) {
            bean.setNeedExplain(0);
        }

        joinOrNot(bean);
    }

    @Override
    public void upRecordSuccess() {
        // Counts each accepted answer upload; the total is sent back to the caller in back().
        int num = simulationBean.getFinishNum();
        simulationBean.setFinishNum(num + 1);
    }

    //完成一次性考试记录
    @Override
    public void addFinishExamRecordSuccess() {
        finishExam = true;
    }

    //加入或者取消收藏
    private void joinCollection() {
        DoZhenTiBean bean = zhenTiList.get(zhenTiListCase.get(pagePosition).getParentPosition());
        if (simulationBean.isHomeTest()) {
            Util.t(this, "在线测试题不能加入收藏");
            return;
        }
        doZhenTiPresenter.joinCollection(getSimulationBean().getId(), bean.getId(), bean.getState() == 0 ? 1 : 0);
    }

    //显示答题卡
    private void showAnswerCardFragment() {
        // The card gets the whole zhenTiList, not the per-page list, so it works in question
        // numbers.
        ZhenTiAnswerCardFragment answerCardFragment = new ZhenTiAnswerCardFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showAnalysis", showAnalysis);
        bundle.putSerializable("data", (Serializable) zhenTiList);
        answerCardFragment.setArguments(bundle);
        answerCardFragment.show(getSupportFragmentManager(), "ZhenTiAnswerCardFragment");
    }

    //开始做题  初始化做题的各种数据
    private void startDoExercise() {
        //设置倒计时时间
        time = getSimulationBean().getDuration() * 1000;
        initTime();
        //设置收藏情况
        joinOrNot(zhenTiList.get(zhenTiListCase.get(pagePosition).getParentPosition()));
        //开始做题
        doExerciseLayout.setVisibility(View.GONE);
        // Hiding the intro and showing the exercise layout is the "exam running" test that
        // sureAssignment, onStop and back all check.
        exerciseLayout.setVisibility(View.VISIBLE);
        startCountDown();
        //设置数量
        subjectNumText.setText(1 + "/" + zhenTiList.size());
        //进度条
        progress.setMax(zhenTiList.size());
        progress.setProgress(1);
        // Records one attempt per start, except for home tests.
        if (doZhenTiPresenter != null && !getSimulationBean().isHomeTest()) {
            doZhenTiPresenter.addDoExerciseNum();
        }
    }

    private void setAdapter() {
        viewPager.setPageTransformer(true, new ZoomOutSlideTransformer());
        // Pages come from fragmentList, which initDataFragment has just rebuilt.
        DoZhenTiViewPageAdapter adapter = new DoZhenTiViewPageAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        // State 3 resumes at the first unanswered page. With page results [1, 1, 0, 0],
        // noResultPosition becomes 2; if no page has result 0 it stays 0.
        if (simulationBean.getState() == 3) {
            for (DoZhenTiBean bean : zhenTiListCase) {
                if (bean.getResult() == 0 && this.noResultPosition == 0) {
                    this.noResultPosition = zhenTiListCase.indexOf(bean);
                    break;
                }
            }
            // The jump is posted so it runs after the pager has taken the new adapter.
            viewPager.post(() -> viewPager.setCurrentItem(noResultPosition));
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

        // Counter and progress show parentPosition + 1, so all sub-item pages of one case question
        // share a number. With [choice, case with 3 usable items, choice], pages 1 to 3 show "2/3"
        // and page 4 shows "3/3".
        pagePosition = i;
        subjectNumText.setText(zhenTiListCase.get(i).getParentPosition() + 1 + "/" + zhenTiList.size());
        progress.setProgress(zhenTiListCase.get(i).getParentPosition() + 1);
        joinOrNot(zhenTiList.get(zhenTiListCase.get(pagePosition).getParentPosition()));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    /**
     * 是否收藏
     */
    public void joinOrNot(DoZhenTiBean bean) {
        boolean has = bean.getState() == 1;
        tvCollection.setText(has ? "取消收藏" : "加入收藏");
        Drawable drawable = ContextCompat.getDrawable(this, has ? R.drawable.icon_star_collection_has : R.drawable.icon_star_collection);
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
        // applied first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCollection.setCompoundDrawables(null, drawable, null, null);
    }

    //设置星星
    private void setData() {
        // Without the paper bean the header is left as it is.
        if (simulationBean == null) return;
        easyTypeLayout.removeAllViews();
        //几星
        for (int i = 0; i < 5; i++) {
            ImageView starImage = new ImageView(this);
            starImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) starImage.getLayoutParams();
            params.width = 0;
            params.weight = 1;
            starImage.setLayoutParams(params);
            // Before each add the child count equals i, so the first easyType stars are coloured
            // and the rest grey. An easyType of 3 gives 3 coloured and 2 grey stars.
            if (easyTypeLayout.getChildCount() < simulationBean.getEasyType()) {
                starImage.setImageResource(R.drawable.star_five);
            } else {
                if (easyTypeLayout.getChildCount() < 5) {
                    starImage.setImageResource(R.drawable.star_five_gray);
                }
            }
            easyTypeLayout.addView(starImage);
        }

        //做题人次
        doNumText.setText(simulationBean.getViewers() + "");
        //满分几分
        scoreText.setText(simulationBean.getScore() + "分");
        // Commas are removed and "年" is appended, so "2,019" would show as "2019年".
        String headLine = simulationBean.getHeadLine().replace(",", "");
        titleText2.setText(headLine + "年");
        String titleName = simulationBean.getTitle();
        tvTitle.setText(titleName);

    }

    //初始化Fragment的数据
    private void initDataFragment() {

        // Both lists are rebuilt from scratch, because onActivityResult calls this again to
        // rebuild the pages in analysis mode.
        fragmentList.clear();
        zhenTiListCase.clear();

        for (DoZhenTiBean bean : zhenTiList) {
            // Stores the question's index in zhenTiList so that any page can find its parent.
            bean.setParentPosition(zhenTiList.indexOf(bean));
            // Subject types 1 and 2 get one DozhentiFragment page backed by the original bean.
            if (bean.getSubjectType() == 1 || bean.getSubjectType() == 2) {
                //选择题
                Bundle bundle = new Bundle();
                bundle.putBoolean("showAnalysis", showAnalysis);
                bundle.putInt("id", simulationBean.getId());
                bundle.putBoolean("isHome", simulationBean.isHomeTest());
                bundle.putSerializable("data", bean);
                DozhentiFragment dozhentiFragment = new DozhentiFragment();
                dozhentiFragment.setArguments(bundle);
                fragmentList.add(dozhentiFragment);
                zhenTiListCase.add(bean);
            } else if (bean.getSubjectType() == 5 && bean.getTopicList() != null) {
                for (CaseAnalysisItemBean itemBean : bean.getTopicList()) {
                    itemBean.setParentId(bean.getId());
                    List<CaseAnalysisItemBean> list = new ArrayList<>();
                    boolean isOk = setItemBeanType(itemBean);
                    if (!isOk) continue;
                    //类型细分
                    list.add(itemBean);
                    // Cloning gives each page its own bean with a one-item topicList, while the
                    // original bean keeps the full list and is passed as "dataBean".
                    DoZhenTiBean bean1 = bean.clone();
                    bean1.setTopicList(list);

                    zhenTiListCase.add(bean1);

                    //案例分析题
                    OldCaseAnalysisFragment caseAnalysisFragment = new OldCaseAnalysisFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("showAnalysis", showAnalysis);
                    bundle.putInt("id", simulationBean.getId());
                    bundle.putBoolean("isHome", simulationBean.isHomeTest());
                    //请求结果中某一题的结果
                    bundle.putSerializable("bean", bean1);
                    //请求结果中的某一题的外层
                    bundle.putSerializable("dataBean", bean);
                    bundle.putInt("type", type);
                    caseAnalysisFragment.setArguments(bundle);
                    fragmentList.add(caseAnalysisFragment);
                }
            }
        }

        // The adapter is reset every time the lists are rebuilt.
        setAdapter();
    }

    @Override
    public void chooseAnswerBack(DoExerciseRecordBean bean) {
        try {
            // The record is tagged with the paper id and type before upload.
            bean.setTopicBankId(getSimulationBean().getId());
            bean.setTopicBankType(type);
            // The answer and score are stored on the parent question, so the answer card sees
            // them.
            DoZhenTiBean bean1 = zhenTiList.get(zhenTiListCase.get(pagePosition).getParentPosition());
            bean1.setUserAnswer(bean.getAnswer());
            bean1.setScore(bean.getScore());
            //上传做题记录
            if (doZhenTiPresenter != null && !getSimulationBean().isHomeTest()) {
                doZhenTiPresenter.upDoExerciseRecord(bean);
            }

            // Moves to the next page after every answer, including for home tests, where nothing
            // is uploaded.
            toNext();
        } catch (Exception e) {

        }

    }

    public void toNext() {
        // On the last page a dialog with only a confirm button asks the user to check and hand in
        // through the answer card, instead of advancing.
        if (pagePosition == zhenTiListCase.size() - 1) {
            CustomDialogTipBtn dialogTipBtn = new CustomDialogTipBtn(this);
            dialogTipBtn.getTvTitle().setText("你已做到最后一题，请检查是否全部做完！若已做完，可点击答题卡进行交卷");
            dialogTipBtn.getSureText().setTextColor(ContextCompat.getColor(this, R.color.white));
            dialogTipBtn.getCancelText().setVisibility(View.GONE);
            dialogTipBtn.getSureText().setText("确定");
            dialogTipBtn.show();
        } else {
            //延迟一下 以便查看答案
            new Handler().postDelayed(() -> {
                if (pagePosition < zhenTiListCase.size()) {
                    viewPager.setCurrentItem(pagePosition + 1);
                }
            }, 100);
        }
    }

    @Override
    public void backListener(Integer integer) {
        // Jumps straight to the page index passed back from a fragment.
        viewPager.setCurrentItem(integer);
    }

    @Override
    public void sureAssignment(List<DoZhenTiBean> radioList, List<DoZhenTiBean> multList, List<DoZhenTiBean> caseList) {
        //停止计时
        if (!simulationBean.isHomeTest() && doExerciseLayout.getVisibility() == View.GONE && exerciseLayout.getVisibility() == View.VISIBLE) {
            //需要进行交卷操作
            handIn(simulationBean.getId(), time, radioList, multList, caseList);
        } else if (simulationBean.isHomeTest()) {
            //直接进入查看试卷页面
            startAnswerActivity(radioList, multList, caseList);
        }

        // Cleared in every branch, which ends the timer loop after its current sleep.
        startCountTime = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is AnswerResultActivity. When it returns data, the pages are rebuilt with
        // analysis on, and the returned position is used as the page index and shown as position +
        // 1.
        if (requestCode == 0 && data != null) {
            showAnalysis = true;
            initDataFragment();
            int position = data.getIntExtra("position", 0);
            viewPager.setCurrentItem(position);
            subjectNumText.setText(position + 1 + "/" + zhenTiList.size());
            progress.setProgress(position + 1);

        } else {
            // Any other return with RESULT_OK closes this activity as well.
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    //启动计时
    private void startCountDown() {
        // Runs on an io thread. It sleeps one second, adds 1000 to time and emits, and keeps
        // looping while startCountTime is true; it never completes.
        Observable.<Integer>create(subscriber -> {
            while (startCountTime) {
                try {
                    Thread.sleep(1000);
                    time += 1000;
                    subscriber.onNext(time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer time) {
                // Reads the field rather than the emitted value; the parameter only shadows it.
                timeString = stringForTime(DoZhenTiActivity.this.time);
                countDownText.setText(timeString);
            }
        });
    }

    private void initTime() {
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
    }

    public String stringForTime(int timeMs) {
        // 3725000 ms gives 3725 s, which is 1 h, 2 min and 5 s, shown as "1:02:05"; 125000 ms
        // gives "02:05".
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Formatter appends to the shared builder, so the builder is emptied before each format.
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    public String time2String(int timeMs) {
        int totalSeconds = timeMs / 1000;
        // Anything under a minute shows as "1分钟"; otherwise whole minutes are rounded down, so
        // 150000 ms gives "2分钟".
        return totalSeconds < 60 ? "1分钟" : (totalSeconds / 60 + "分钟");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the elapsed time whenever the activity leaves the screen during a running exam,
        // except for home tests.
        if (doZhenTiPresenter != null && !simulationBean.isHomeTest() && doExerciseLayout.getVisibility() == View.GONE && exerciseLayout.getVisibility() == View.VISIBLE) {
            //保存真题做题时长
            doZhenTiPresenter.saveExamRecord(simulationBean.getId(), time);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through back(), so the result extras are set the same way as
        // for the toolbar back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        //如果不是做过的题 或者没有做过的做题页面点击了返回 就要通知做题页面刷新了
        if (!getSimulationBean().isHomeTest()) {
            // Extras are sent only if the exam was started. The result code is 0, which equals
            // RESULT_CANCELED, so the caller has to read the extras.
            if (doExerciseLayout.getVisibility() == View.GONE && exerciseLayout.getVisibility() == View.VISIBLE) {
                Intent intent = new Intent();
                intent.putExtra("back", true);
                intent.putExtra("time", time / 1000);
                intent.putExtra("finish", getSimulationBean().getFinishNum());
                // Reports the exam as finished if it was handed in or if it was opened in analysis
                // mode.
                intent.putExtra("finishExam", finishExam || showAnalysis);
                setResult(0, intent);
            }
        }
        finish();
    }

    @OnClick({R.id.tv_collection, R.id.tv_answer_card, R.id.start_do_text})
    public void onViewClicked(View view) {
        // Repeated fast taps on the same view are ignored.
        if (NoDoubleClick.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.start_do_text:
                startDoExercise();
                break;
            case R.id.tv_collection:
                if (!NetWorkUtil.isNetworkAvailable(this)) {
                    Util.t(this, "网络异常，请检查网络");
                    return;
                }

                // The question is looked up through the current page's parent position.
                DoZhenTiBean bean = zhenTiList.get(zhenTiListCase.get(pagePosition).getParentPosition());
                // If the question is not collected, or needs no explanation, the state is toggled
                // directly. A collected question that needs an explanation asks for confirmation
                // first.
                if (bean.getNeedExplain() == 0 || bean.getState() != 1) {
                    if (simulationBean.isHomeTest()) {
                        Util.t(this, "在线测试题不能加入收藏");
                    } else {
                        doZhenTiPresenter.joinCollection(getSimulationBean().getId(), bean.getId(), bean.getState() == 1 ? 0 : 1);
                    }
                } else {
                    CustomDialogTipBtn tipBtn = new CustomDialogTipBtn(this);
                    tipBtn.getTvTitle().setText("取消收藏后，您将不会收到此章节的视频讲解推送");
                    tipBtn.getSureText().setTextColor(ContextCompat.getColor(this, R.color.white));
                    tipBtn.getCancelText().setTextColor(ContextCompat.getColor(this, R.color.c3));
                    tipBtn.getCancelText().setText("继 续");
                    tipBtn.getSureText().setText("取 消");
                    // Only this listener sends the uncollect request, with state 0.
                    tipBtn.setNoLisenter(v -> {
                        if (simulationBean.isHomeTest()) {
                            Util.t(this, "在线测试题不能加入收藏");
                            return;
                        }
                        doZhenTiPresenter.joinCollection(getSimulationBean().getId(), bean.getId(), 0);
                    });
                    tipBtn.show();
                }
                break;
            case R.id.tv_answer_card:
                showAnswerCardFragment();
                break;
        }
    }

    /**
     * 交卷
     */

    public void handIn(int topicBankId, long time, final List<DoZhenTiBean> radioList, final List<DoZhenTiBean> multList, final List<DoZhenTiBean> caseList) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topicBankId", topicBankId);
            // The server receives the elapsed time in whole seconds.
            jsonObject.put("time", time / 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If RequestUtil returns null, no request is sent and nothing changes.
        PostRequest postRequest = RequestUtil.postRequest(this, "/member/topic/study", "/resources/topic/hand_in", jsonObject, true);
        if (postRequest != null) {
            postRequest.execute(new MyStringCallback<BaseCallModel<String>>(this) {

                @Override
                public void onResponseSuccess(Response<BaseCallModel<String>> response) {
                    super.onResponseSuccess(response);
                    //提交到答案界面
                    ToastUtils.showLong("交卷成功");
                    // Marks the exam finished before opening the results, so a later back reports
                    // it.
                    finishExam = true;
                    startAnswerActivity(radioList, multList, caseList);

                }

                @Override
                public void onResponseError(int code, String msg) {
                    super.onResponseError(code, msg);
                    ToastUtils.showLong("交卷失败");
                }
            });
        }
    }


    public boolean setItemBeanType(CaseAnalysisItemBean itemBean) {
        // Topic types 1 and 2 become item types 1 and 2, or 11 and 22 when the description
        // contains the image marker; type 4 stays 4. Type 3 and any other value return false, so
        // that sub-item gets no page.
        switch (itemBean.getTopicType()) {
            case 1:
                itemBean.setItemType(1);
                if (itemBean.getDescribe().contains(StringUtil.IMAGES_TITLE_END)) {
                    itemBean.setItemType(11);
                }
                break;
            case 2:
                itemBean.setItemType(2);
                if (itemBean.getDescribe().contains(StringUtil.IMAGES_TITLE_END)) {
                    itemBean.setItemType(22);
                }
                break;
            case 3:
                return false;
            case 4:
                itemBean.setItemType(4);
                break;
            default:
                return false;
        }

        return true;
    }

    public void startAnswerActivity(List<DoZhenTiBean> radioList, List<DoZhenTiBean> multList, List<DoZhenTiBean> caseList) {
        Intent intent = new Intent(this, AnswerResultActivity.class);
        // Elapsed time is passed as a minute string from time2String.
        intent.putExtra("time", time2String(time));
        intent.putExtra("radio", (Serializable) radioList);
        intent.putExtra("multiselect", (Serializable) multList);
        intent.putExtra("caseList", (Serializable) caseList);
        // Request code 0 is what onActivityResult checks to re-enter analysis mode.
        startActivityForResult(intent, 0);
    }

    @Override
    public Context getcontext() {
        return this;
    }


}
