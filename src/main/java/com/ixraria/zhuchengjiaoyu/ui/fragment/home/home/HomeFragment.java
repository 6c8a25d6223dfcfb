/*
 * Shows the home screen for one selected intention: its banner, audition courses, exam news pager
 * and live notices, plus shortcut tiles that open other screens with the intention's id. The flow
 * is a chain. initView asks the presenter for intentions, and the first entry is selected. That
 * loads its banners, and a banner success fans out three more requests whose callbacks share
 * asyncRequestCount to decide when pull-to-refresh ends. The title popup and pull-to-refresh
 * restart the chain at the banner step. initData must run before initView, because initView calls
 * the presenter and the pager code starts the timer that initData creates.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.home.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Collectors;
import com.annimon.stream.Exceptional;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.ixraria.zhuchengjiaoyu.MyApp;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.HomeExamInfoPagerAdapter;
import com.ixraria.zhuchengjiaoyu.adapter.LiveRecyclerAdapter;
import com.ixraria.zhuchengjiaoyu.api.BaseCallModel;
import com.ixraria.zhuchengjiaoyu.api.MyStringCallback;
import com.ixraria.zhuchengjiaoyu.api.RequestUtil;
import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.bean.ExamInfoBean;
import com.ixraria.zhuchengjiaoyu.bean.HomeAuditionBean;
import com.ixraria.zhuchengjiaoyu.bean.HomeBannerBean;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.LiveVideoBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.common.UiHandler;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseFragment;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.auditioncourse.AuditionCourseActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.database.DataBaseActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.onlinetest.OnlineTestActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.recruitstudent.RecruitStudentActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.livevideo.LiveVideoActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.LoginActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.watchvideo.WatchVideoActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.web.WebActivity;
import com.ixraria.zhuchengjiaoyu.ui.fragment.livevideo.LiveVideoContract;
import com.ixraria.zhuchengjiaoyu.ui.fragment.livevideo.LiveVideoModel;
import com.ixraria.zhuchengjiaoyu.ui.fragment.sharefragment.ShareFragment;
import com.ixraria.zhuchengjiaoyu.util.GlideImageLoader;
import com.ixraria.zhuchengjiaoyu.util.HomePopupUtil;
import com.ixraria.zhuchengjiaoyu.util.HookHelper;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.RefreshLayout;
import com.ixraria.zhuchengjiaoyu.util.SharedPreferencesUtils;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.ViewUtil;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTip;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;
import com.ixraria.zhuchengjiaoyu.view.HomePopupWin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements HomeContract.IHomeView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_image_view)
    ImageView titleImageView;
    @BindView(R.id.action_image_view)
    ImageView actionImageView;
    @BindView(R.id.action_constraint_layout)
    ConstraintLayout actionConstraintLayout;
    @BindView(R.id.title_text_view)
    TextView titleTextView;
    @BindView(R.id.title_constraint_layout)
    ConstraintLayout titleConstraintLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.refresh_layout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.examination_more_image_view)
    ImageView examinationMoreImageView;
    @BindView(R.id.examination_more_text_view)
    TextView examinationMoreTextView;
    @BindView(R.id.examination_more_constraint_layout)
    ConstraintLayout examinationMoreConstraintLayout;
    @BindView(R.id.first_image_view)
    ImageView firstImageView;
    @BindView(R.id.first_title_text_view)
    TextView firstTitleTextView;
    @BindView(R.id.first_subtitle_text_view)
    TextView firstSubtitleTextView;
    @BindView(R.id.first_play_text_view)
    TextView firstPlayTextView;
    @BindView(R.id.first_teacher_text_view)
    TextView firstTeacherTextView;
    @BindView(R.id.first_constraint_layout)
    ConstraintLayout firstConstraintLayout;
    @BindView(R.id.second_image_view)
    ImageView secondImageView;
    @BindView(R.id.second_title_text_view)
    TextView secondTitleTextView;
    @BindView(R.id.second_subtitle_text_view)
    TextView secondSubtitleTextView;
    @BindView(R.id.second_play_text_view)
    TextView secondPlayTextView;
    @BindView(R.id.second_teacher_text_view)
    TextView secondTeacherTextView;
    @BindView(R.id.second_constraint_layout)
    ConstraintLayout secondConstraintLayout;
    @BindView(R.id.examination_view_pager)
    ViewPager examinationViewPager;
    @BindView(R.id.circle_indicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.audition_more_image_view)
    ImageView auditionMoreImageView;
    @BindView(R.id.audition_more_text_view)
    TextView auditionMoreTextView;
    @BindView(R.id.audition_more_constraint_layout)
    ConstraintLayout auditionMoreConstraintLayout;
    @BindView(R.id.audition_constraint_layout)
    ConstraintLayout auditionConstraintLayout;
    @BindView(R.id.image_constraint_layout)
    ConstraintLayout imageConstraintLayout;
    @BindView(R.id.exam_constraint_layout)
    ConstraintLayout examConstraintLayout;
    @BindView(R.id.bank_constraint_layout)
    ConstraintLayout bankConstraintLayout;
    @BindView(R.id.brochure_constraint_layout)
    ConstraintLayout brochureConstraintLayout;
    @BindView(R.id.calendar_constraint_layout)
    ConstraintLayout calendarConstraintLayout;
    @BindView(R.id.live_recycler_view)
    RecyclerView liveRecyclerView;
    /**
     * Built in initPopupWindow once intentions arrive and stays null before that, which is why
     * clickTitle checks it.
     */
    private HomePopupWin popupWindow;
    /**
     * Created in initData and started by initExaminationInformation; its onFinish restarts it, so
     * it keeps turning the exam news pager until cancelled.
     */
    private CountDownTimer countDownTimer;
    private ShareFragment shareFragment;

    /**
     * Number of the three fan-out requests still pending; set to 3 in getBannersSuccess and
     * lowered by try2EndRefresh.
     */
    private int asyncRequestCount;

    /**
     * The intention list exactly as the presenter returned it; passed to other screens as a
     * Serializable extra.
     */
    private List<HomePopupBean> intentionList;
    private String intentionName;
    private LiveRecyclerAdapter liveRecyclerAdapter;
    @BindView(R.id.examination_constraint_layout)
    ConstraintLayout examinationConstraintLayout;

    /**
     * Id of the selected intention; it stays 0 until getIntentionsSuccess or the popup assigns it,
     * and every data request and shortcut uses it.
     */
    long intentionId;
    LiveVideoContract.ILiveVideoModel liveVideoModel;
    @BindView(R.id.live_layout)
    ConstraintLayout liveConstraintLayout;
    @BindView(R.id.live_bottom_view)
    View liveBottomView;
    HomeContract.IHomePresenter homePresenter;
    /**
     * One loading dialog shared by live-room entry and subscribe; whichever flow runs last
     * replaces the reference that the callbacks hide.
     */
    Dialog dialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the self-restarting timer so it no longer turns the pager after the fragment is
        // gone.
        countDownTimer.cancel();
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_droppable_actionbar;
    }

    @Override
    protected String titleString() {
        return "正在获取";
    }

    @Override
    protected void initStatusLayout() {
        // The retry action restarts the whole chain from getIntentions, and only once the
        // presenter exists.
        statusLayoutManager = StatusLayoutManager.newBuilder(getContext())
                .contentView(R.layout.fragment_home_content)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(() -> Optional.ofNullable(homePresenter).ifPresent(presenter -> {
                    statusLayoutManager.showLoading();
                    homePresenter.getIntentions();
                }))
                .build();
        statusLayoutManager.showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        // Interval and total are both 5000 ms, so onTick is effectively idle and only onFinish
        // matters, about every five seconds.
        countDownTimer = new CountDownTimer(5000, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Uses the pager's attached child views as the page count. With 2 pages on page 1
                // it wraps to 0; on page 0 it moves to 1. With one page or none it stays put.
                int childCount = examinationViewPager.getChildCount();
                int position = examinationViewPager.getCurrentItem();
                if (childCount > 1) {
                    if (position == childCount - 1) {
                        examinationViewPager.setCurrentItem(0, true);
                    } else {
                        examinationViewPager.setCurrentItem(position + 1, true);
                    }
                }
                // Restarting here is what turns the one-shot timer into a loop.
                countDownTimer.start();
            }
        };
        liveVideoModel = new LiveVideoModel();
        // The presenter gets this fragment as its view, so every result comes back through the
        // IHomeView callbacks below.
        homePresenter = new HomePresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleImageView.setImageResource(R.drawable.ic_drop_white);
        actionImageView.setImageResource(R.drawable.ic_shared_white);
        actionConstraintLayout.setVisibility(View.VISIBLE);
        shareFragment = new ShareFragment();
        // The adapter starts empty; initLatestLiveAnnouncement replaces its items on each
        // live-notice result.
        liveRecyclerView.setAdapter(liveRecyclerAdapter = new LiveRecyclerAdapter(new ArrayList<>()));
        liveRecyclerView.setItemAnimator(new DefaultItemAnimator());
        liveRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off, so the list scrolls with the surrounding NestedScrollView
        // instead of inside it.
        liveRecyclerView.setNestedScrollingEnabled(false);

        // The clicked view's id picks the action: the subscribe button toggles a subscription, and
        // any other id tries to enter the live room.
        liveRecyclerAdapter.setOnItemClickListener((view, bean) -> {
            // Repeated quick taps on the same view id are ignored.
            if (NoDoubleClick.isFastClick(view.getId())) return;
            switch (view.getId()) {
                default:
                    // orElseThrow throws if the fragment has no context, so this only works while
                    // it is attached.
                    dialog = LoadDialog.getInstance(Optional.ofNullable(getContext()).orElseThrow()).loadDialog(getContext(), "正在进入直播间...");
                    dialog.show();
                    // Entering a room takes several steps: joinLiveRoom first, then the DWLive
                    // login parameters are built on success, then login starts. For nature 0 login
                    // starts directly; for any other nature checkLogin must pass first.
                    liveVideoModel.joinLiveRoom(bean, new OnHttpCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            LoginInfo loginInfo = new LoginInfo();
                            loginInfo.setRoomId(bean.getCcRoomId());
                            loginInfo.setUserId(bean.getCcId());
                            // Whole seconds since the epoch, as text, used only to build a guest
                            // viewer name.
                            String currentTime = System.currentTimeMillis() / 1000 + "";
                            // Logged-in users are named by their user id. Guests get "ZC" plus the
                            // last six digits of the seconds string, so "1234567890" gives
                            // "ZC567890".
                            loginInfo.setViewerName(Util.isLoggedIn() ? Util.getUserId(getContext()) + "" : "ZC" + currentTime.substring(currentTime.length() - 6));
                            // The fixed literal token is used only when the room's nature is 0 and
                            // nobody is logged in; in every other case the stored phone is sent.
                            loginInfo.setViewerToken(bean.getNature() == 0 && !Util.isLoggedIn() ? "YOUR_VIEWER_TOKEN" : Util.getPhone(getContext()));
                            // The listener is registered before startLogin is called below, so the
                            // SDK already knows where to report the result.
                            DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                                @Override
                                public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                                    LogUtils.i("登录成功了，跳转到直播播放页面");
                                    // The live player opens as soon as the SDK reports login; the
                                    // loading dialog is hidden afterwards through UiHandler.
                                    LiveVideoActivity.callActivity(getContext(), bean);
                                    UiHandler.INSTANCE.post(() -> {
                                        dialog.hide();
                                    });
                                }

                                @Override
                                public void onException(DWLiveException e) {
                                    LogUtils.i("登录失败:" + e.getMessage());
                                    ToastUtils.showLong(e.getMessage());
                                    // On a login error the SDK message is shown as a toast, and
                                    // the dialog is hidden through UiHandler as in onLogin.
                                    UiHandler.INSTANCE.post(() -> {
                                        dialog.hide();
                                    });
                                }
                            }, loginInfo);
                            if (bean.getNature() == 0) {
                                DWLive.getInstance().startLogin();
                            } else {
                                // The server check must succeed before the SDK login starts; on
                                // failure its message is shown and no login is tried.
                                liveVideoModel.checkLogin(getContext(), bean, new OnHttpCallBack<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        dialog.hide();
                                        DWLive.getInstance().startLogin();
                                    }

                                    @Override
                                    public void onFail(String ex) {
                                        dialog.hide();
                                        ToastUtils.showLong(ex);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFail(String ex) {
                            dialog.hide();
                            ToastUtils.showLong(ex);
                        }
                    });
                    break;
                case R.id.tv_subscribe:
                    subscribe(bean);
                    break;
            }
        });
        // Starts the data chain; needs homePresenter from initData.
        homePresenter.getIntentions();
        initRefreshLayout();
        // Until banners arrive, the banner shows the single default drawable.
        initBanner(new ArrayList<>());
    }

    @Override
    protected void setListener() {
        super.setListener();
        actionConstraintLayout.setOnClickListener(v -> {
            // The share sheet toggles: a tap dismisses it if it is showing, otherwise opens it.
            if (shareFragment.isAdded()) {
                shareFragment.dismiss();
            } else {
                shareFragment.show(getChildFragmentManager(), ShareFragment.class.getSimpleName());
            }
        });
        examConstraintLayout.setOnClickListener(v -> startActivity(new Intent(getContext(), OnlineTestActivity.class).putExtra("id", intentionId).putExtra("intentionList", (Serializable) intentionList).putExtra("title", titleTextView.getText().toString())));
        // Exam calendar navigation goes through ARouter with interceptors active. onInterrupt
        // means the navigation was stopped, and the code answers with a login prompt.
        calendarConstraintLayout.setOnClickListener(v -> ARouter.getInstance().build("/examcalendar/examcalendaractivity").withLong("intentionId", intentionId).withString("intentionName", intentionName).navigation(getContext(),
                new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        super.onInterrupt(postcard);
                        // The prompt is built inside runOnUiThread, and only if the fragment still
                        // has an activity.
                        Optional.ofNullable(getActivity()).ifPresent(activity -> activity.runOnUiThread(() -> {
                            CustomDialogTipBtn btn = new CustomDialogTipBtn(Optional.ofNullable(getContext()).orElseThrow());
                            btn.setTvTitle("您尚未登录，登录后可查看考试日历");
                            btn.getSureText().setText("前往登录");
                            btn.setActionLisenter(v2 -> {
                                startActivity(new Intent(getContext(), LoginActivity.class));
                                btn.dismiss();
                            });
                            btn.setNoLisenter(v2 -> btn.dismiss());
                            btn.show();
                        }));
                    }
                }));
        bankConstraintLayout.setOnClickListener(v -> startActivity(new Intent(getContext(), DataBaseActivity.class).putExtra("id", intentionId).putExtra("title", titleTextView.getText().toString())));
        brochureConstraintLayout.setOnClickListener(v -> startActivity(new Intent(getContext(), RecruitStudentActivity.class).putExtra("id", intentionId)));

        View.OnClickListener OnClickListener = v -> startActivity(new Intent(getContext(), AuditionCourseActivity.class).putExtra("intentionId", intentionId).putExtra("intentionName", intentionName).putExtra("intentionList", (Serializable) intentionList));
        auditionMoreConstraintLayout.setOnClickListener(OnClickListener);
        // greenChannel skips ARouter interceptors, so exam news opens with no login prompt, unlike
        // the calendar above.
        View.OnClickListener onClickListener = v -> ARouter.getInstance().build("/examinfo/examinfoactivity").withLong("intentionId", intentionId).greenChannel().navigation();
        examinationMoreConstraintLayout.setOnClickListener(onClickListener);
        // Each tile's listener is passed to HookHelper; the safe wrapper means a hook that throws
        // is skipped and the remaining views are still processed.
        Stream.of(examConstraintLayout, calendarConstraintLayout, bankConstraintLayout, brochureConstraintLayout, auditionMoreConstraintLayout, examinationMoreConstraintLayout).forEach(Consumer.Util.safe(HookHelper::hookOnClickListener));
    }

    @Override
    protected void clickTitle() {
        super.clickTitle();
        // Tapping the title does nothing until intentions have loaded and the popup exists; the
        // arrow is flipped down while it shows.
        Optional.ofNullable(popupWindow).ifPresent(popup -> {
            popup.showAsDropDown(titleConstraintLayout);
            ViewUtil.titleDown(titleImageView);
        });
    }

    /**
     * 选中第一个意向并加载横幅，没有意向时显示空数据
     */
    @Override
    public void getIntentionsSuccess(List<HomePopupBean> list) {
        intentionList = list;
        // Selects the first entry of the first group's data list. Any empty or null level along
        // that path shows the empty-data state instead of loading banners.
        Optional.ofNullable(list).filter(lists -> !lists.isEmpty()).map(lists -> lists.get(0)).map(HomePopupBean::getDataList).filter(dataList -> !dataList.isEmpty()).map(dataList -> dataList.get(0)).ifPresentOrElse(bean -> {
            titleTextView.setText(intentionName = bean.getName());
            // intentionId is assigned inline, so later refreshes and shortcuts use this intention.
            homePresenter.getBanners(intentionId = bean.getId());
        }, () -> statusLayoutManager.showEmptyData(0, "没有相关数据，敬请期待"));
        // The popup is built even when nothing could be selected.
        initPopupWindow(list);
    }

    /**
     * 获取意向失败时提示
     */
    @Override
    public void getIntentionsFailure(String message) {
        // Falls back to the application context when the fragment is detached.
        Util.showMsg(Optional.ofNullable(getContext()).orElse(MyApp.getApplication()), message, statusLayoutManager);
    }

    /**
     * 初始化页面
     */
    @Override
    public void getBannersSuccess(List<HomeBannerBean> list) {
        initBanner(list);

        // buyClass and userId are read on every banner load and kept in fields, so subscribe can
        // reload live notices with the same values. userId is 0 when logged out.
        boolean isLoggedIn = Util.isLoggedIn();
        SharedPreferencesUtils.UserInfo userInfo = SharedPreferencesUtils.UserInfo.newInstance();
        buyClass = userInfo.getBuyClass();
        userId = !isLoggedIn ? 0 : Util.getUserId(MyApp.getApplication());
        // 三个请求都返回后才结束刷新
        asyncRequestCount = 3;
        // Asks for page 1 with 2 auditions, which fills both home cards; exam news asks for 4,
        // which fills two pager pages.
        homePresenter.getAuditions(intentionId, 1, 2);
        homePresenter.getExamInfos(intentionId, 1, 4);
        homePresenter.getLiveNotices(userId, intentionId, buyClass);
        // Content is shown at once; the three sections fill in as their callbacks arrive.
        statusLayoutManager.showContent();
    }

    /**
     * 异常处理
     */
    @Override
    public void getBannersFailure(String s) {
        // No fan-out was started, so refresh ends here directly rather than through the counter.
        initBanner(new ArrayList<>());
        Util.endRefreshOrLoadMore(refreshLayout);
        Util.showMsgWithoutEmpty(Optional.ofNullable(getContext()).orElse(MyApp.getApplication()), s, statusLayoutManager);
    }

    /**
     * 展示试听课程
     */
    @Override
    public void getAuditionsSuccess(List<HomeAuditionBean.DataBean> list) {
        initAuditionCourse(list);
        try2EndRefresh();
    }

    /**
     * 试听课程获取失败时按空列表展示
     */
    @Override
    public void getAuditionsFailure(String s) {
        initAuditionCourse(new ArrayList<>());
        try2EndRefresh();
    }

    /**
     * 展示考试资讯
     */
    @Override
    public void getExamInfosSuccess(List<ExamInfoBean.DataBean> list) {
        initExaminationInformation(list);
        try2EndRefresh();
    }

    /**
     * 考试资讯获取失败时按空列表展示
     */
    @Override
    public void getExamInfosFailure(String s) {
        initExaminationInformation(new ArrayList<>());
        try2EndRefresh();
    }

    /**
     * 展示直播预告
     */
    @Override
    public void getLiveNoticesSuccess(List<LiveVideoBean> list) {
        initLatestLiveAnnouncement(list);
        // The live section and its bottom divider are shown only when at least one notice exists.
        if (list.isEmpty()) {
            liveConstraintLayout.setVisibility(View.GONE);
            liveBottomView.setVisibility(View.GONE);
        } else {
            liveConstraintLayout.setVisibility(View.VISIBLE);
            liveBottomView.setVisibility(View.VISIBLE);
        }
        try2EndRefresh();
    }

    /**
     * 直播预告获取失败时隐藏直播区域
     */
    @Override
    public void getLiveNoticesFailure(String s) {
        initLatestLiveAnnouncement(new ArrayList<>());
        liveConstraintLayout.setVisibility(View.GONE);
        liveBottomView.setVisibility(View.GONE);
        try2EndRefresh();
    }

    private void initPopupWindow(@NonNull List<HomePopupBean> list) {
        // Picking an entry shows the loading view, updates the title and name, and reloads banners
        // for the new id; the third callback value is not used here.
        popupWindow = new HomePopupUtil().initPopup(getContext(), list, (id, name, code) -> {
            statusLayoutManager.showLoading();
            titleTextView.setText(intentionName = name);
            homePresenter.getBanners(intentionId = id);
        });
        // Dismissing the popup flips the title arrow back up.
        popupWindow.setOnDismissListener(() -> ViewUtil.titleUp(titleImageView));
    }

    private void initBanner(@NonNull List<HomeBannerBean> list) {
        // Releases the previous banner before new images are set, because this runs on every load
        // and on failure.
        Optional.ofNullable(banner).ifPresent(Banner::releaseBanner);
        // 第一条横幅不展示
        if (!list.isEmpty()) list.remove(0);
        List<Object> urls = Stream.of(list).map(HomeBannerBean::getDataUrl).collect(Collectors.toList());
        List<Integer> defalut_urls = Collections.singletonList(R.drawable.img_banner_default);
        // When nothing is left after the trim, the single default drawable is shown.
        banner.setImages(urls.isEmpty() ? defalut_urls : urls);
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setOnBannerListener(position -> {
            if (NoDoubleClick.isFastClick(banner.getId())) return;
            // With an empty list (default image only) clicks do nothing; otherwise the entry's
            // content opens in WebActivity only if it is non-empty.
            if (!list.isEmpty()) {
                Optional.ofNullable(list)
                        .map(datas -> datas.get(position))
                        .map(HomeBannerBean::getContent)
                        .ifPresent(content -> {
                            if (!content.isEmpty()) {
                                startActivity(new Intent(getContext(), WebActivity.class).putExtra("title", "详情").putExtra("url", content));
                            }
                        });
            }
        });
        banner.start();
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshViewHolder(new RefreshLayout().getRefreshLayout(getContext(), false));
        refreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh waits 500 ms, then restarts from the banner step for the current
                // intention, so all three sections reload too.
                new Handler().postDelayed(() -> homePresenter.getBanners(intentionId), 500);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false turns load-more off for this screen.
                return false;
            }
        });
    }

    /**
     * 初始化试听课程
     */
    private void initAuditionCourse(@NonNull List<HomeAuditionBean.DataBean> list) {
        // Fills at most two cards: index 1 goes to the second card and index 0 to the first. One
        // item shows only the first card; an empty list hides both.
        if (list.size() > 1) {
            HomeAuditionBean.DataBean bean = list.get(1);
            // The card title is the intention name and the subtitle is the course name; the play
            // line formats viewers as a count followed by 次.
            secondTitleTextView.setText(intentionName);
            secondSubtitleTextView.setText(bean.getName());
            secondPlayTextView.setText(String.format(Locale.getDefault(), "%d次", bean.getViewers()));
            secondTeacherTextView.setText(bean.getTeacherName());
            Glide.with(this).load(bean.getImageUrl()).apply(new RequestOptions().error(R.drawable.ic_loading_fail_square).placeholder(R.drawable.ic_loading_square)).into(secondImageView);
            secondConstraintLayout.setOnClickListener(v -> {
                // The tapped course is turned into a CourseVideoBean with isHome set, so the
                // player can open it.
                startActivity(new Intent(getContext(), WatchVideoActivity.class).putExtra("isHome", true).putExtra("bean", convertAuditionBean(bean)).putExtra("title", bean.getName()));
            });
            secondConstraintLayout.setVisibility(View.VISIBLE);
        } else {
            secondConstraintLayout.setVisibility(View.GONE);
        }
        if (!list.isEmpty()) {
            HomeAuditionBean.DataBean bean = list.get(0);
            firstTitleTextView.setText(intentionName);
            firstSubtitleTextView.setText(bean.getName());
            firstPlayTextView.setText(String.format(Locale.getDefault(), "%d次", bean.getViewers()));
            firstTeacherTextView.setText(bean.getTeacherName());
            Glide.with(this).load(bean.getImageUrl()).apply(new RequestOptions().error(R.drawable.ic_loading_fail_square).placeholder(R.drawable.ic_loading_square)).into(firstImageView);
            firstConstraintLayout.setOnClickListener(v -> startActivity(new Intent(getContext(), WatchVideoActivity.class).putExtra("isHome", true).putExtra("bean", convertAuditionBean(bean)).putExtra("title", bean.getName())));
            firstConstraintLayout.setVisibility(View.VISIBLE);
        } else {
            firstConstraintLayout.setVisibility(View.GONE);
            secondConstraintLayout.setVisibility(View.GONE);
        }

        // Hooks both cards' click listeners, including a hidden card's old listener; the safe
        // wrapper ignores failures.
        Stream.of(firstConstraintLayout, secondConstraintLayout).forEach(Consumer.Util.safe(HookHelper::hookOnClickListener));
    }

    /**
     * 初始化考试资讯轮播，每页两条
     */
    private void initExaminationInformation(@NonNull List<ExamInfoBean.DataBean> list) {
        // Builds at most two pages of two items each; items past index 3 are ignored. For 3 items,
        // page one holds items 0 and 1, and page two holds item 2 with its divider made invisible
        // and its second slot gone. Zero items gives an empty pager.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        List<View> views = new ArrayList<>();
        if (list.size() > 0) {
            ExamInfoBean.DataBean dataBean1 = list.get(0);
            View pageView = inflater.inflate(R.layout.page_examination_information, examConstraintLayout, false);
            ((TextView) pageView.findViewById(R.id.first_title_text_view)).setText(dataBean1.getTitle());
            ((TextView) pageView.findViewById(R.id.first_time_text_view)).setText(dataBean1.getCreateDate());
            pageView.findViewById(R.id.first_constraint_layout).setOnClickListener(v -> startActivity(new Intent(getContext(), WebActivity.class).putExtra("title", dataBean1.getTitle()).putExtra("url", dataBean1.getContentUrl())));
            // Exceptional.of captures any exception the hook throws, so a failed hook does not
            // break page building.
            Exceptional.of(() -> HookHelper.hookOnClickListener(pageView.findViewById(R.id.first_constraint_layout)));
            Glide.with(this).load(dataBean1.getImgUrl()).apply(new RequestOptions().error(R.drawable.ic_loading_fail_square).placeholder(R.drawable.ic_loading_square)).into((ImageView) pageView.findViewById(R.id.first_info_image_view));
            // A recommend value of 0 hides that slot's recommended badge; any other value leaves
            // it visible.
            if (dataBean1.getRecommend() == 0) {
                pageView.findViewById(R.id.first_recommended_image_view).setVisibility(View.GONE);
            }
            if (list.size() > 1) {
                ExamInfoBean.DataBean dataBean2 = list.get(1);
                ((TextView) pageView.findViewById(R.id.second_title_text_view)).setText(dataBean2.getTitle());
                ((TextView) pageView.findViewById(R.id.second_time_text_view)).setText(dataBean2.getCreateDate());
                pageView.findViewById(R.id.second_constraint_layout).setOnClickListener(v -> startActivity(new Intent(getContext(), WebActivity.class).putExtra("title", dataBean2.getTitle()).putExtra("url", dataBean2.getContentUrl())));
                Exceptional.of(() -> HookHelper.hookOnClickListener(pageView.findViewById(R.id.second_constraint_layout)));
                Glide.with(this).load(dataBean2.getImgUrl()).apply(new RequestOptions().error(R.drawable.ic_loading_fail_square).placeholder(R.drawable.ic_loading_square)).into((ImageView) pageView.findViewById(R.id.second_info_image_view));
                if (dataBean2.getRecommend() == 0) {
                    pageView.findViewById(R.id.second_recommended_image_view).setVisibility(View.GONE);
                }
            } else {
                pageView.findViewById(R.id.view_divider).setVisibility(View.INVISIBLE);
                pageView.findViewById(R.id.second_constraint_layout).setVisibility(View.GONE);
            }
            views.add(pageView);
        }
        if (list.size() > 2) {
            ExamInfoBean.DataBean dataBean1 = list.get(2);
            View pageView = inflater.inflate(R.layout.page_examination_information, examConstraintLayout, false);
            ((TextView) pageView.findViewById(R.id.first_title_text_view)).setText(dataBean1.getTitle());
            ((TextView) pageView.findViewById(R.id.first_time_text_view)).setText(dataBean1.getCreateDate());
            pageView.findViewById(R.id.first_constraint_layout).setOnClickListener(v -> startActivity(new Intent(getContext(), WebActivity.class).putExtra("title", dataBean1.getTitle()).putExtra("url", dataBean1.getContentUrl())));
            Exceptional.of(() -> HookHelper.hookOnClickListener(pageView.findViewById(R.id.first_constraint_layout)));
            Glide.with(this).load(dataBean1.getImgUrl()).apply(new RequestOptions().error(R.drawable.ic_loading_fail_square).placeholder(R.drawable.ic_loading_square)).into((ImageView) pageView.findViewById(R.id.first_info_image_view));
            if (dataBean1.getRecommend() == 0) {
                pageView.findViewById(R.id.first_recommended_image_view).setVisibility(View.GONE);
            }
            if (list.size() > 3) {
                ExamInfoBean.DataBean dataBean2 = list.get(3);
                ((TextView) pageView.findViewById(R.id.second_title_text_view)).setText(dataBean2.getTitle());
                ((TextView) pageView.findViewById(R.id.second_time_text_view)).setText(dataBean2.getCreateDate());
                pageView.findViewById(R.id.second_constraint_layout).setOnClickListener(v -> startActivity(new Intent(getContext(), WebActivity.class).putExtra("title", dataBean2.getTitle()).putExtra("url", dataBean2.getContentUrl())));
                Exceptional.of(() -> HookHelper.hookOnClickListener(pageView.findViewById(R.id.second_constraint_layout)));
                Glide.with(this).load(dataBean2.getImgUrl()).apply(new RequestOptions().error(R.drawable.ic_loading_fail_square).placeholder(R.drawable.ic_loading_square)).into((ImageView) pageView.findViewById(R.id.second_info_image_view));
                if (dataBean2.getRecommend() == 0) {
                    pageView.findViewById(R.id.second_recommended_image_view).setVisibility(View.GONE);
                }
            } else {
                pageView.findViewById(R.id.view_divider).setVisibility(View.INVISIBLE);
                pageView.findViewById(R.id.second_constraint_layout).setVisibility(View.GONE);
            }
            views.add(pageView);
        }
        // Every call installs a new adapter over the freshly built pages.
        examinationViewPager.setAdapter(new HomeExamInfoPagerAdapter(views));
        // Dragging cancels auto-advance and settling restarts it, so a swipe resets the
        // five-second wait.
        examinationViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_SETTLING:
                        countDownTimer.start();
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        countDownTimer.cancel();
                        break;
                }
            }
        });
        // The indicator is bound after the new adapter, so it follows the current page set.
        circleIndicator.setViewPager(examinationViewPager);
        countDownTimer.start();
    }

    /**
     * 刷新最新直播公告
     */
    private void initLatestLiveAnnouncement(@NonNull List<LiveVideoBean> list) {
        // Clears and refills the list, so each result fully replaces the previous notices.
        liveRecyclerAdapter.deleteContainerItems();
        liveRecyclerAdapter.insertContainerItems(list);
    }

    /**
     * Maps an audition into the bean the video player takes; the play count becomes text such as
     * "12次", and the id comes from getMedIdId.
     */
    private CourseVideoBean convertAuditionBean(@NonNull HomeAuditionBean.DataBean bean) {
        CourseVideoBean convert = new CourseVideoBean();
        convert.setVideoUrl(bean.getMediaUrl());
        convert.setVideoTeacher(bean.getTeacherName());
        convert.setVideoImgUrl(bean.getImageUrl());
        convert.setVideoTitle(bean.getName());
        convert.setVideoPlayNum(String.format(Locale.getDefault(), "%d次", bean.getViewers()));
        convert.setTime(bean.getTime());
        convert.setId(bean.getMedIdId());
        convert.setDefaultMediaImage(bean.getDefaultMediaImage());
        return convert;
    }

    /**
     * Each of the three fan-out callbacks calls this once, success or failure, so 3 becomes 2,
     * then 1, then 0, and refresh ends on the last reply. Returns whether this call ended the
     * refresh.
     */
    private boolean try2EndRefresh() {
        asyncRequestCount -= 1;
        if (asyncRequestCount == 0) {
            Util.endRefreshOrLoadMore(refreshLayout);
            return true;
        }
        return false;
    }

    /**
     * Cached by getBannersSuccess; subscribe reuses them to reload live notices.
     */
    private int buyClass, userId;

    public void subscribe(LiveVideoBean bean) {
        // Live state 1 or 2 blocks the action with a message for either subscribe value, 0 or 1,
        // so the four checks cover all those pairs. Only other states continue.
        if (bean.getLiveState() == 2 && bean.getSubscribe() == 0) {
            new CustomDialogTip(getActivity(), "直播已结束，无法订阅！").show();
            return;
        }
        if (bean.getLiveState() == 2 && bean.getSubscribe() == 1) {
            new CustomDialogTip(getActivity(), "直播已结束，无法取消订阅！").show();
            return;
        }
        if (bean.getLiveState() == 1 && bean.getSubscribe() == 0) {
            new CustomDialogTip(getActivity(), "直播已开始，无法订阅！").show();
            return;
        }
        if (bean.getLiveState() == 1 && bean.getSubscribe() == 1) {
            new CustomDialogTip(getActivity(), "直播已开始，无法取消订阅！").show();
            return;
        }
        boolean isLoggedIn = Util.isLoggedIn();
        // Logged-out users get a prompt that can open LoginActivity, and no request is sent.
        if (!isLoggedIn) {
            CustomDialogTipBtn tipBtn = new CustomDialogTipBtn(Optional.ofNullable(getContext()).orElseThrow());
            tipBtn.setTvTitle("您尚未登录，登录后可订阅直播");
            tipBtn.getSureText().setText("前往登录");
            tipBtn.setActionLisenter(v -> {
                startActivity(new Intent(getContext(), LoginActivity.class));
                tipBtn.dismiss();
            });
            tipBtn.setNoLisenter(v -> tipBtn.dismiss());
            tipBtn.show();
            return;
        }
        dialog = LoadDialog.getInstance(Optional.ofNullable(getContext()).orElseThrow()).loadDialog(getContext(), "执行中...");
        dialog.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", bean.getRoomId());
            // The requested state is the opposite of the current one: subscribe 0 sends 1, and 1
            // sends 0.
            jsonObject.put("state", bean.getSubscribe() == 0 ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = RequestUtil.postRequest(getActivity(), "/auth/user/current", "/online_live/live/subscribe", jsonObject, true);
        // The request is sent only when RequestUtil returns one; otherwise nothing further happens
        // here.
        if (request != null) {
            request.execute(new MyStringCallback<BaseCallModel<String>>(getActivity()) {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish dismisses the loading dialog whether the call succeeded or failed.
                    dialog.dismiss();
                }

                @Override
                public void onResponseSuccess(Response<BaseCallModel<String>> response) {
                    super.onResponseSuccess(response);
                    // The server's data text is shown in a dialog that cannot be cancelled by back
                    // press or an outside tap.
                    CustomDialogTip dialogTip = new CustomDialogTip(getActivity(), response.body().getData());
                    dialogTip.setCancelable(false);
                    dialogTip.setCanceledOnTouchOutside(false);
                    dialogTip.show();
                    // Reloads live notices with the cached userId and buyClass, so the list shows
                    // the new subscribe state.
                    homePresenter.getLiveNotices(userId, intentionId, buyClass);
                }

                @Override
                public void onResponseError(int code, String msg) {
                    super.onResponseError(code, msg);
                    ToastUtils.showLong(msg);
                }
            });
        }
    }
}
