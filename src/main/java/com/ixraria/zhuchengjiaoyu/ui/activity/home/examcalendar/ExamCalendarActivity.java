/*
 * Shows an exam calendar for one study intention, received as intentionId and intentionName, split
 * into three stages: sign-up, exam and score lookup. Loading is a chain of requests, each started
 * from the previous one's success callback. getProvinces builds the all-regions group, getArea
 * adds the IP-located region and creates the region popup, getExamCalendar fills each stage, and
 * getTeacher swaps in a phone number before the loading view gives way to the content. Picking a
 * region reruns the chain from getExamCalendar. The callbacks write examCalendarBean, popupList,
 * popupWindow and consumerHotlineString, and the click listeners read them at tap time.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.examcalendar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Exceptional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.AreaBean;
import com.ixraria.zhuchengjiaoyu.bean.ExamCalendarBean;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.ProvinceBean;
import com.ixraria.zhuchengjiaoyu.bean.TeacherBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.web.WebActivity;
import com.ixraria.zhuchengjiaoyu.util.HomePopupUtil;
import com.ixraria.zhuchengjiaoyu.util.HookHelper;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.NetWorkUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.ViewUtil;
import com.ixraria.zhuchengjiaoyu.view.HomePopupWin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

@Route(path = "/examcalendar/examcalendaractivity")
public class ExamCalendarActivity extends BaseActivity {

    @BindView(R.id.exam_background_view)
    View examBackgroundView;
    @BindView(R.id.exam_mark_empty_view)
    View examMarkEmptyView;
    @BindView(R.id.exam_text_view)
    TextView examTextView;
    @BindView(R.id.exam_filling_view)
    View examFillingView;
    @BindView(R.id.exam_mark_time_view)
    View examMarkTimeView;
    @BindView(R.id.exam_time_text_view)
    TextView examTimeTextView;
    @BindView(R.id.exam_time_text_view2)
    TextView examTimeTextView2;
    @BindView(R.id.exam_mark_bulletin_view)
    View examMarkBulletinView;
    @BindView(R.id.exam_bulletin_text_view)
    TextView examBulletinTextView;
    @BindView(R.id.exam_bulletin_text_view2)
    TextView examBulletinTextView2;
    @BindView(R.id.exam_mark_entrance_view)
    View examMarkEntranceView;
    @BindView(R.id.exam_entrance_text_view)
    TextView examEntranceTextView;
    @BindView(R.id.exam_entrance_text_view2)
    TextView examEntranceTextView2;
    @BindView(R.id.exam_contact_text_view)
    TextView examContactTextView;
    @BindView(R.id.analyze_text_view)
    TextView analyzeTextView;
    @BindView(R.id.apply_background_view)
    View applyBackgroundView;
    @BindView(R.id.region_text_view)
    TextView regionTextView;
    @BindView(R.id.apply_mark_empty_view)
    View applyMarkEmptyView;
    @BindView(R.id.apply_text_view)
    TextView applyTextView;
    @BindView(R.id.apply_filling_view)
    View applyFillingView;
    @BindView(R.id.apply_mark_time_view)
    View applyMarkTimeView;
    @BindView(R.id.apply_time_text_view)
    TextView applyTimeTextView;
    @BindView(R.id.apply_time_text_view2)
    TextView applyTimeTextView2;
    @BindView(R.id.apply_mark_bulletin_view)
    View applyMarkBulletinView;
    @BindView(R.id.apply_bulletin_text_view)
    TextView applyBulletinTextView;
    @BindView(R.id.apply_bulletin_text_view2)
    TextView applyBulletinTextView2;
    @BindView(R.id.apply_mark_entrance_view)
    View applyMarkEntranceView;
    @BindView(R.id.apply_entrance_text_view)
    TextView applyEntranceTextView;
    @BindView(R.id.apply_entrance_text_view2)
    TextView applyEntranceTextView2;
    @BindView(R.id.apply_contact_text_view)
    TextView applyContactTextView;
    @BindView(R.id.drop_image_view)
    ImageView dropImageView;
    @BindView(R.id.intention_text_view)
    TextView intentionTextView;
    @BindView(R.id.guide_text_view)
    TextView guideTextView;
    @BindView(R.id.outline_text_view)
    TextView outlineTextView;
    @BindView(R.id.question_text_view)
    TextView questionTextView;
    @BindView(R.id.inquiry_text_view)
    TextView inquiryTextView;
    @BindView(R.id.check_background_view)
    View checkBackgroundView;
    @BindView(R.id.check_text_view)
    TextView checkTextView;
    @BindView(R.id.check_mark_empty_view)
    View checkMarkEmptyView;
    @BindView(R.id.check_filling_view)
    View checkFillingView;
    @BindView(R.id.check_mark_time_view)
    View checkMarkTimeView;
    @BindView(R.id.check_time_text_view)
    TextView checkTimeTextView;
    @BindView(R.id.check_time_text_view2)
    TextView checkTimeTextView2;
    @BindView(R.id.check_mark_entrance_view)
    View checkMarkEntranceView;
    @BindView(R.id.check_entrance_text_view)
    TextView checkEntranceTextView;
    @BindView(R.id.check_entrance_text_view2)
    TextView checkEntranceTextView2;
    @BindView(R.id.check_contact_text_view)
    TextView checkContactTextView;
    /**
     * Starts as the hotline string resource. getTeacher overwrites it with the teacher's phone,
     * and the three contact listeners read it at click time, so they dial whichever value is
     * current.
     */
    @BindString(R.string.consumer_hotline)
    String consumerHotlineString;
    @BindView(R.id.exam_line_view)
    View examLineView;
    @BindView(R.id.exam_time_divider_view)
    View examTimeDividerView;
    @BindView(R.id.exam_bulletin_divider_view)
    View examBulletinDividerView;
    @BindView(R.id.apply_line_view)
    View applyLineView;
    @BindView(R.id.apply_time_divider_view)
    View applyTimeDividerView;
    @BindView(R.id.apply_bulletin_divider_view)
    View applyBulletinDividerView;
    @BindView(R.id.check_time_divider_view)
    View checkTimeDividerView;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.region_constraint_layout)
    ConstraintLayout regionConstraintLayout;
    @BindView(R.id.drop_constraint_layout)
    ConstraintLayout dropConstraintLayout;
    @BindView(R.id.exam_time_constraint_layout)
    ConstraintLayout examTimeConstraintLayout;
    @BindView(R.id.exam_bulletin_constraint_layout)
    ConstraintLayout examBulletinConstraintLayout;
    @BindView(R.id.exam_entrance_constraint_layout)
    ConstraintLayout examEntranceConstraintLayout;
    @BindView(R.id.apply_time_constraint_layout)
    ConstraintLayout applyTimeConstraintLayout;
    @BindView(R.id.apply_bulletin_constraint_layout)
    ConstraintLayout applyBulletinConstraintLayout;
    @BindView(R.id.apply_entrance_constraint_layout)
    ConstraintLayout applyEntranceConstraintLayout;
    @BindView(R.id.check_time_constraint_layout)
    ConstraintLayout checkTimeConstraintLayout;
    @BindView(R.id.check_entrance_constraint_layout)
    ConstraintLayout checkEntranceConstraintLayout;
    @BindView(R.id.apply_constraint_layout)
    ConstraintLayout applyConstraintLayout;
    @BindView(R.id.exam_constraint_layout)
    ConstraintLayout examConstraintLayout;
    @BindView(R.id.check_constraint_layout)
    ConstraintLayout checkConstraintLayout;
    @BindView(R.id.apply_empty_apply_filling_view)
    View applyEmptyApplyFillingView;
    @BindView(R.id.exam_empty_exam_filling_view)
    View examEmptyExamFillingView;
    @BindView(R.id.check_empty_check_filling_view)
    View checkEmptyCheckFillingView;
    @BindView(R.id.check_line_view)
    View checkLineView;
    //专业id
    @Autowired
    long intentionId;
    //专业名称
    @Autowired
    String intentionName;

    /**
     * Shared by all four response callbacks to parse their JSON payloads.
     */
    private Gson gson;
    private MyHttpUtil myHttpUtil;
    /**
     * Region groups for the popup. getProvinces appends the all-regions group, then getArea
     * appends the located group and reverses the list, so the popup receives them with the located
     * group first.
     */
    private List<HomePopupBean> popupList;
    /**
     * Null until getArea succeeds and initPopupWindow runs; the region row's click listener calls
     * it directly.
     */
    private HomePopupWin popupWindow;
    /**
     * Latest calendar response, replaced on each successful getExamCalendar. Every web-link
     * listener reads its title and URL from here when clicked, so links follow the region
     * currently selected.
     */
    private ExamCalendarBean examCalendarBean;
    private static final String INTENTION_ID = "intentionId";
    private static final String INTENTION_NAME = "intentionName";

    /**
     * Launches with a plain Intent instead of ARouter navigation. The fields are still filled
     * because inject reads the activity Intent's extras by field name.
     */
    public static void startSelf(@NonNull Context context, long intentionId, String intentionName) {
        context.startActivity(
                new Intent(context, ExamCalendarActivity.class)
                        .putExtra(INTENTION_ID, intentionId)
                        .putExtra(INTENTION_NAME, intentionName)
        );
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected void initStatusLayout() {
        // Registers the content, empty, error, loading and network-error layouts. Util.showMsg
        // receives this manager in every failure callback below.
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_exam_calendar)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(() -> {
                    // Retry restarts the whole chain from the province request, not just the step
                    // that failed.
                    statusLayoutManager.showLoading();
                    getProvinces(intentionId);
                })
                .build();
        // Loading stays on screen until getTeacher's callback calls showContent, whichever way
        // that last request ends.
        statusLayoutManager.showLoading();
    }

    @Override
    protected String titleString() {
        return "考试日历";
    }

    @Override
    protected void initData() {
        super.initData();
        //用ARouter进行依赖注入(注意@Autowired注解设置属性前必须用调用此方法,否则无参)
        ARouter.getInstance().inject(this);
        // Created here because getProvinces, started from initView, uses gson, myHttpUtil and
        // popupList inside its callbacks.
        gson = new GsonBuilder().create();
        myHttpUtil = new MyHttpUtil();
        popupList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        super.initView();
        //设置专业名称
        intentionTextView.setText(intentionName);
        //设置默认的地区
        regionTextView.setText(String.format("%s地区", "选择"));
        //设置联系教学老师文本内容
        Spanned spanned = Html.fromHtml("您还未购买相关课程<br />请联系你的<a href=\"#\" style=\"color: #fd9b55\">招生老师</a>");
        // One Spanned is shared by the three contact views. They are only visible while their
        // stage is in the empty state (see the hideOrShow methods), and each has its own dial
        // listener in setListener.
        applyContactTextView.setText(spanned);
        examContactTextView.setText(spanned);
        checkContactTextView.setText(spanned);

        // Starts the load chain. It needs intentionId injected and gson, myHttpUtil and popupList
        // created, which initData does.
        getProvinces(intentionId);
    }


    @Override
    protected void setListener() {
        // Listeners read examCalendarBean, popupWindow and consumerHotlineString only when tapped,
        // not here, so they can be attached before any data has loaded.
        super.setListener();
        //下拉框
        regionConstraintLayout.setOnClickListener(v -> {
            // Shows the popup under the drop row and turns the arrow down. The dismiss listener
            // set in initPopupWindow turns it back with ViewUtil.titleUp.
            popupWindow.showAsDropDown(dropConstraintLayout);
            ViewUtil.titleDown(dropImageView);
        });

        //新手指南
        guideTextView.setOnClickListener(v -> startActivity(new Intent(this, WebActivity.class)
                .putExtra("title", guideTextView.getText())
                .putExtra("url", examCalendarBean.getTiroGuide())));

        //考情分析
        analyzeTextView.setOnClickListener(v -> startActivity(new Intent(this, WebActivity.class)
                .putExtra("title", analyzeTextView.getText())
                .putExtra("url", examCalendarBean.getExamCondition())));

        //教材框架
        outlineTextView.setOnClickListener(v -> startActivity(new Intent(this, WebActivity.class)
                .putExtra("title", outlineTextView.getText())
                .putExtra("url", examCalendarBean.getTextbookFrame())));

        //题型分析
        questionTextView.setOnClickListener(v -> startActivity(new Intent(this, WebActivity.class)
                .putExtra("title", questionTextView.getText())
                .putExtra("url", examCalendarBean.getExamQuestionType())));

        //一键查分
        inquiryTextView.setOnClickListener(v -> startActivity(new Intent(this, WebActivity.class)
                .putExtra("title", inquiryTextView.getText())
                .putExtra("url", examCalendarBean.getOneKeySelectFraction())));

        //报名-公告
        applyBulletinConstraintLayout.setOnClickListener(v -> startActivity(new Intent(this, WebActivity.class)
                .putExtra("title", examCalendarBean.getSignUpNotice())
                .putExtra("url", examCalendarBean.getSignUpNoticeUrl())));

        //报名-入口
        applyEntranceConstraintLayout.setOnClickListener(v -> startActivity(new Intent(this, WebActivity.class)
                .putExtra("title", examCalendarBean.getSignUpEntrance())
                .putExtra("url", examCalendarBean.getSignUpEntranceUrl())));

        //考试-准考证打印入口
        examBulletinConstraintLayout.setOnClickListener(v -> startActivity(new Intent(this, WebActivity.class)
                .putExtra("title", examCalendarBean.getPrintEntrance())
                .putExtra("url", examCalendarBean.getPrintEntranceUrl())));

        //查询-合格分数
        checkEntranceConstraintLayout.setOnClickListener(v -> startActivity(new Intent(this, WebActivity.class)
                .putExtra("title", examCalendarBean.getPassFraction())
                .putExtra("url", examCalendarBean.getPassFractionUrl())));

        //报名-联系你教学的老师
        applyContactTextView.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + consumerHotlineString.replaceAll("-", "")))));

        //考试-联系你教学的老师
        examContactTextView.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + consumerHotlineString.replaceAll("-", "")))));

        //查询-联系你教学的老师
        checkContactTextView.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + consumerHotlineString.replaceAll("-", "")))));

        // Passes each clickable view to HookHelper.hookOnClickListener after its listener is
        // attached above. Consumer.Util.safe swallows any exception thrown for one view, so the
        // remaining views are still processed and setListener does not throw.
        Stream.of(guideTextView,
                analyzeTextView,
                outlineTextView,
                questionTextView,
                inquiryTextView,
                applyBulletinConstraintLayout,
                applyEntranceConstraintLayout,
                examBulletinConstraintLayout,
                checkEntranceConstraintLayout,
                applyContactTextView,
                examContactTextView,
                checkContactTextView).forEach(Consumer.Util.safe(HookHelper::hookOnClickListener));
    }

    /**
     * Builds the region popup from the grouped list. Choosing an entry reloads only the calendar,
     * and the teacher after it, for the chosen id; provinces and location are not fetched again.
     */
    private void initPopupWindow(@NonNull List<HomePopupBean> popupList) {
        //popup下拉框
        popupWindow = new HomePopupUtil().initPopup(this, popupList, (id, name, areaId) -> {
            // Loading is shown again because the request chain started here ends with getTeacher
            // calling showContent.
            statusLayoutManager.showLoading();
            // Same label format as the initial region text; for example, the name 浙江 gives 浙江地区.
            regionTextView.setText(String.format("%s地区", name));
            getExamCalendar(intentionId, id);
        }, 4, 4);
        popupWindow.setOnDismissListener(() -> ViewUtil.titleUp(dropImageView));
    }


    /**
     * 显示隐藏考试日历报考阶段
     *
     * @param isHide true:隐藏/false:显示
     */
    private void hideOrShowApplyStage(boolean isHide) {
        // isHide true is the no-data state: the empty filler, contact text and empty marker show,
        // while the date, notice and entrance rows, their markers and dividers, and the guide and
        // analysis links are GONE. false flips every one of these views, so a single call fully
        // sets the stage either way.
        applyEmptyApplyFillingView.setVisibility(isHide ? View.VISIBLE : View.GONE);
        applyContactTextView.setVisibility(isHide ? View.VISIBLE : View.GONE);
        applyMarkEmptyView.setVisibility(isHide ? View.VISIBLE : View.GONE);
        applyTimeConstraintLayout.setVisibility(isHide ? View.GONE : View.VISIBLE);
        applyMarkTimeView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        applyTimeDividerView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        applyBulletinConstraintLayout.setVisibility(isHide ? View.GONE : View.VISIBLE);
        applyMarkBulletinView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        applyBulletinDividerView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        applyEntranceConstraintLayout.setVisibility(isHide ? View.GONE : View.VISIBLE);
        applyMarkEntranceView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        guideTextView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        analyzeTextView.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示隐藏考试日历考试阶段
     *
     * @param isHide true:隐藏/false:显示
     */
    private void hideOrShowExamStage(boolean isHide) {
        // Same toggle pattern as the sign-up stage, applied to the exam rows. Here the outline and
        // question-type links are tied to the stage.
        examEmptyExamFillingView.setVisibility(isHide ? View.VISIBLE : View.GONE);
        examContactTextView.setVisibility(isHide ? View.VISIBLE : View.GONE);
        examMarkEmptyView.setVisibility(isHide ? View.VISIBLE : View.GONE);
        examTimeConstraintLayout.setVisibility(isHide ? View.GONE : View.VISIBLE);
        examMarkTimeView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        examTimeDividerView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        examBulletinConstraintLayout.setVisibility(isHide ? View.GONE : View.VISIBLE);
        examMarkBulletinView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        examBulletinDividerView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        examEntranceConstraintLayout.setVisibility(isHide ? View.GONE : View.VISIBLE);
        examMarkEntranceView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        outlineTextView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        questionTextView.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示隐藏考试日历查询阶段
     *
     * @param isHide true:隐藏/false:显示
     */
    private void hideOrShowCheckStage(boolean isHide) {
        // The check stage has no notice row. Only the time and pass-score rows, their markers and
        // divider, and the score-inquiry link toggle against the empty-state views.
        checkEmptyCheckFillingView.setVisibility(isHide ? View.VISIBLE : View.GONE);
        checkContactTextView.setVisibility(isHide ? View.VISIBLE : View.GONE);
        checkMarkEmptyView.setVisibility(isHide ? View.VISIBLE : View.GONE);
        checkTimeConstraintLayout.setVisibility(isHide ? View.GONE : View.VISIBLE);
        checkMarkTimeView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        checkTimeDividerView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        checkEntranceConstraintLayout.setVisibility(isHide ? View.GONE : View.VISIBLE);
        checkMarkEntranceView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        inquiryTextView.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }


    /**
     * 获取省份
     *
     * @param intention 专业id
     */
    private void getProvinces(long intention) {
        // put declares JSONException. Exceptional.of captures it and the result is discarded, so a
        // failed put would only send the request without that key.
        JSONObject jsonObject = new JSONObject();
        Exceptional.of(() -> jsonObject.put("intention", intention));
        // The success data is parsed as a JSON array of provinces.
        myHttpUtil.getHomeData(false, this, jsonObject, "/online/exam_calendar/area_list", new OnHttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        List<ProvinceBean> provinceList = gson.fromJson(data, new TypeToken<List<ProvinceBean>>() {
                        }.getType());
                        HomePopupBean popupBean = new HomePopupBean();
                        // This group holds every province returned; its type string labels the
                        // group in the popup.
                        popupBean.setType("全部地区");
                        popupBean.setDataList(new ArrayList<>());
                        Stream.of(provinceList).forEach(item -> {
                            HomePopupBean.HomeInnerBean homeInnerBean = new HomePopupBean.HomeInnerBean();
                            homeInnerBean.setId(item.getAreaId());
                            // Drops one trailing 市 or 省 from each name. For example, 广东省 becomes
                            // 广东 and 北京市 becomes 北京, while a name without either suffix is
                            // unchanged.
                            homeInnerBean.setName(item.getAreaName().replaceAll("[市省]$", ""));
                            popupBean.getDataList().add(homeInnerBean);
                        });
                        // The province group is added before the location request starts, so that
                        // getArea can append its own group and reverse the list into the final
                        // order.
                        popupList.add(popupBean);
                        // The device IP is the only input used to locate the region that is
                        // selected by default.
                        getArea(NetWorkUtil.getIPAddress(ExamCalendarActivity.this));
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failure at any step stops the chain. The status layout shows the
                        // failure, and its retry restarts from getProvinces.
                        Util.showMsg(ExamCalendarActivity.this, msg, statusLayoutManager);
                    }
                });
    }


    /**
     * 获取地区
     *
     * @param ip ip地址
     */
    private void getArea(String ip) {
        JSONObject jsonObject = new JSONObject();
        Exceptional.of(() -> jsonObject.put("ip", ip));
        // Same body-building pattern as getProvinces. On success, this step feeds both the popup
        // and the first calendar load.
        myHttpUtil.getDataNotSame(false, this, "/auth/user/current", "/online/exam_calendar/area", jsonObject, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // The located region becomes a one-entry group, and its id is the area used for
                // the first calendar request.
                AreaBean bean = gson.fromJson(data, AreaBean.class);
                HomePopupBean popupBean = new HomePopupBean();
                popupBean.setType("定位");
                HomePopupBean.HomeInnerBean homeInnerBean = new HomePopupBean.HomeInnerBean();
                homeInnerBean.setId(bean.getId());
                // Same suffix trim as the province names, so the located entry reads the same way
                // as the all-regions entries.
                homeInnerBean.setName(bean.getName().replaceAll("[市省]$", ""));
                //定位地址
                popupBean.setDataList(Collections.singletonList(homeInnerBean));
                popupList.add(popupBean);
                // Turns [全部地区, 定位] into [定位, 全部地区], which puts the located region first in the
                // popup.
                Collections.reverse(popupList);
                //初始化地区下拉框popup
                initPopupWindow(popupList);
                //设置地区
                regionTextView.setText(String.format("%s地区", bean.getName().replaceAll("[市省]$", "")));
                //获取考试日历信息
                getExamCalendar(intentionId, bean.getId());
            }

            @Override
            public void onFail(String msg) {
                Util.showMsg(ExamCalendarActivity.this, msg, statusLayoutManager);
            }
        });
    }


    /**
     * 获取考试日历
     *
     * @param intentionId 专业id
     * @param areaId      地区id
     */
    private void getExamCalendar(long intentionId, long areaId) {
        JSONObject jsonObject = new JSONObject();
        // put returns the same JSONObject, so both keys land in one body. A failure is captured
        // and ignored, as in getProvinces.
        Exceptional.of(() -> jsonObject.put("intention", intentionId).put("area", areaId));
        myHttpUtil.getDataNotSame(false, this, "/auth/user/current", "/online/exam_calendar/exam_calendar", jsonObject, new OnHttpCallBack<String>() {

            @Override
            public void onSuccess(String data) {
                //考试日历
                examCalendarBean = gson.fromJson(data, ExamCalendarBean.class);
                //报考
                if (TextUtils.isEmpty(examCalendarBean.getSignUpDate())) {
                    // An empty sign-up date means the whole stage switches to the empty state, and
                    // the other sign-up fields are not read.
                    hideOrShowApplyStage(true);
                } else {
                    // The notice and entrance labels get >> appended to show they are links; for
                    // example, a notice text X is shown as X>>. Their URLs are read from
                    // examCalendarBean only when the row is tapped.
                    hideOrShowApplyStage(false);
                    //报考-日期
                    applyTimeTextView2.setText(examCalendarBean.getSignUpDate());
                    //报考-公告
                    applyBulletinTextView2.setText(examCalendarBean.getSignUpNotice().concat(">>"));
                    //报考-入口
                    applyEntranceTextView2.setText(examCalendarBean.getSignUpEntrance().concat(">>"));
                }
                //考试
                if (TextUtils.isEmpty(examCalendarBean.getPrintDate())) {
                    // The print date alone decides the exam stage. When it is present, the third
                    // row shows the exam date as plain text, without >>.
                    hideOrShowExamStage(true);
                } else {
                    hideOrShowExamStage(false);
                    //考试-准考证打印时间
                    examTimeTextView2.setText(examCalendarBean.getPrintDate());
                    //考试-准考证打印入口
                    examBulletinTextView2.setText(examCalendarBean.getPrintEntrance().concat(">>"));
                    //考试-考试时间
                    examEntranceTextView2.setText(examCalendarBean.getExamDate());
                }
                //查询
                if (TextUtils.isEmpty(examCalendarBean.getSelectFractionDate())) {
                    // The score-lookup date decides the check stage in the same way as the other
                    // two stages.
                    hideOrShowCheckStage(true);
                } else {
                    // The pass-score label gets >> like the other link rows. The teacher request
                    // then follows every successful calendar load, after all three stages are set.
                    hideOrShowCheckStage(false);
                    //查询-时间
                    checkTimeTextView2.setText(examCalendarBean.getSelectFractionDate());
                    //查询-合格分数
                    checkEntranceTextView2.setText(examCalendarBean.getPassFraction().concat(">>"));
                }
                //获取老师信息
                getTeacher();
            }

            @Override
            public void onFail(String msg) {
                Util.showMsg(ExamCalendarActivity.this, msg, statusLayoutManager);
            }
        });
    }


    /**
     * 获取老师
     */
    private void getTeacher() {
        // Sends a null body. This last step of the chain ends the loading state on both success
        // and failure.
        myHttpUtil.getDataSame(this, "/auth/teacher/get_current", null, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                TeacherBean teacherBean = gson.fromJson(data, TeacherBean.class);
                // Replaces the number used by later dial taps, so from now on the contact views
                // dial the teacher's phone.
                consumerHotlineString = teacherBean.getPhone();
                // Content is only shown here, after the calendar views have already been filled by
                // getExamCalendar.
                statusLayoutManager.showContent();
            }

            @Override
            public void onFail(String msg) {
                // Failure keeps the current consumerHotlineString and still shows the calendar, so
                // a failed teacher lookup never leaves the screen stuck on loading.
                statusLayoutManager.showContent();
            }
        });
    }
}
