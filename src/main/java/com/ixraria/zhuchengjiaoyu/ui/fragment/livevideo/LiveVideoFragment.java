/*
 * Shows a schedule of live sessions: a calendar, a row of subject tags and a list of sessions for
 * a date range. Loading runs as a chain through the presenter: `getOccupations`, then
 * `getLiveCourses` for the chosen intention, then `getLiveVideos`, then `getLiveDates`, which
 * marks days on the calendar. Each success callback starts the next step. The fields `intention`,
 * `subject`, `startDate`, `endDate` and `lastCalendar` hold the current filters, and every later
 * refetch reuses them (day selection, tag click, today button, subscription change). `initialize`
 * touches bound views, so it must run after ButterKnife binding in `onActivityCreated`.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.livevideo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.LiveRecyclerAdapter;
import com.ixraria.zhuchengjiaoyu.api.BaseCallModel;
import com.ixraria.zhuchengjiaoyu.api.MyStringCallback;
import com.ixraria.zhuchengjiaoyu.api.RequestUtil;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.LiveCourseBean;
import com.ixraria.zhuchengjiaoyu.bean.LiveDateBean;
import com.ixraria.zhuchengjiaoyu.bean.LiveVideoBean;
import com.ixraria.zhuchengjiaoyu.calback.IHomePopupChooseText;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseFragment;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.livevideo.LiveVideoActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.LoginActivity;
import com.ixraria.zhuchengjiaoyu.util.HomePopupUtil;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.SharedPreferencesUtils;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.ViewUtil;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTip;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;
import com.ixraria.zhuchengjiaoyu.view.SimpleMonthView;
import com.ixraria.zhuchengjiaoyu.view.SimpleWeekBar;
import com.ixraria.zhuchengjiaoyu.view.SimpleWeekView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveVideoFragment extends BaseFragment implements LiveVideoContract.ILiveVideoView, IHomePopupChooseText, OnRetryListener {

    /**
     * 86,400,000 ms. The code subtracts 1000 from midnight plus this value to get 23:59:59 of the
     * same day, the inclusive end of a query range.
     */
    private static final int MILLIS_OF_DAY = 24 * 3600 * 1000;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title_text_view)
    AppCompatTextView titleTextView;

    @BindView(R.id.title_image_view)
    AppCompatImageView titleImageView;

    @BindView(R.id.action_image_view)
    AppCompatImageView actionImageView;

    @BindView(R.id.action_constraint_layout)
    ConstraintLayout actionConstraintLayout;

    @BindView(R.id.calendar_layout)
    CalendarLayout calendarLayout;

    @BindView(R.id.calendar_view)
    CalendarView calendarView;

    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tagFlowLayout;

    @BindView(R.id.live_recycler_view)
    RecyclerView liveRecyclerView;

    @BindView(R.id.date_linear_layout)
    LinearLayoutCompat dateLinearLayout;

    @BindView(R.id.date_text_view)
    AppCompatTextView dateTextView;

    @BindView(R.id.prev_image_view)
    AppCompatImageView prevImageView;

    @BindView(R.id.expand_image_view)
    AppCompatImageView expandImageView;

    @BindView(R.id.next_image_view)
    AppCompatImageView nextImageView;

    @BindView(R.id.empty_constraint_layout)
    ConstraintLayout emptyConstraintLayout;

    /**
     * Unchecked tag icon. Its bounds are set to 40x40 in `initializeRecyclerView`, because
     * `setCompoundDrawables` draws nothing without bounds.
     */
    @BindDrawable(R.drawable.ic_box_gray)
    Drawable uncheckDrawable;

    @BindDrawable(R.drawable.ic_box_orange)
    Drawable checkDrawable;

    private Unbinder unbinder;

    /**
     * Backing list of the tag adapter, changed in place and followed by `notifyDataChanged`. After
     * `getLiveCoursesSuccess`, index 0 is always the synthetic "全部" entry, so real subjects start
     * at index 1.
     */
    private List<LiveCourseBean> liveCourseList;

    /**
     * Backing list handed to `LiveRecyclerAdapter` when it is constructed.
     */
    private List<LiveVideoBean> liveVideoList;

    private TagAdapter<LiveCourseBean> courseTagAdapter;

    private LiveRecyclerAdapter liveRecyclerAdapter;

    private LoadDialog loadDialog;

    private Dialog dialog;

    private PopupWindow homePopup;

    private LiveVideoContract.ILiveVideoPresenter liveVideoPresenter;

    /**
     * First day of the previous month at midnight, the earliest day the calendar allows.
     */
    private Calendar rangeMinCalendar;

    /**
     * Last day of the next month at midnight, the latest day the calendar allows.
     */
    private Calendar rangeMaxCalendar;

    /**
     * Today at 00:00:00.000. It is the fixed anchor for every date range and for the today button.
     */
    private Calendar currentCalendar;

    /**
     * Calendar markers keyed by the library calendar's `toString()`. `getLiveDatesSuccess` clears
     * and refills this map, then calls `calendarView.update()`.
     */
    private Map<String, com.haibin.calendarview.Calendar> schemeMap;

    /**
     * Last mode reported by the view-change listener. The delayed touch handler reads it to show
     * or hide the month header.
     */
    private boolean isMonthView;

    /**
     * False until the first load chain ends in a video success or in any failure; `onRetry` sets
     * it back to false. While false, `tryToShowDialog` shows nothing, so the first load relies on
     * the status layout's loading view.
     */
    private boolean isInitialized;

    /**
     * Id of the selected occupation, as a string, passed to every presenter query.
     */
    private String intention;

    /**
     * Comma-joined subject ids from the tags. An empty string is set after courses load, meaning
     * no subject filter from the tags.
     */
    private String subject;

    /**
     * Day last picked in the calendar. It is used to skip repeated selections and to label the
     * empty-list header. Those reads assume a selection has already happened.
     */
    private com.haibin.calendarview.Calendar lastCalendar;

    /**
     * Inclusive start of the query range in epoch millis, always a midnight.
     */
    private long startDate;

    /**
     * Inclusive end of the query range in epoch millis, always 23:59:59 of a day.
     */
    private long endDate;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding must come before `initialize`, which reads the bound views and drawables.
        unbinder = ButterKnife.bind(this, view);
        initialize();
    }

    @Override
    protected void initStatusLayout() {
        // The status layout wraps the content view. It stays in loading state until
        // `getOccupationsSuccess` switches it to content or to empty data.
        statusLayoutManager = StatusLayoutManager.newBuilder(getContext())
                .contentView(R.layout.fragment_live_video)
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
        // Clearing the flag makes the retried load use the status layout again rather than the
        // dialog. The calendar jumps back to today and the whole chain restarts from occupations.
        isInitialized = false;
        calendarView.scrollToCalendar(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH) + 1, currentCalendar.get(Calendar.DATE), true);
        statusLayoutManager.showLoading();
        liveVideoPresenter.getOccupations();
    }

    /**
     * Sets up the title bar, calendar and lists, wires the header buttons, and starts the load
     * chain. The steps are ordered: `currentCalendar` is built before the calendar setup that
     * scrolls to it. The presenter is created last, because the listeners registered earlier only
     * call it later.
     */
    public void initialize() {
        toolbar.setNavigationIcon(R.drawable.active_today);

        titleTextView.setText("正在获取");
        titleImageView.setImageResource(R.drawable.ic_drop_white);

        actionImageView.setImageResource(R.drawable.active_date);
        actionConstraintLayout.setVisibility(View.VISIBLE);

        // Truncates "now" to today's midnight. The millisecond field is cleared separately, since
        // `set` with six arguments leaves it untouched.
        currentCalendar = GregorianCalendar.getInstance(Locale.getDefault());
        currentCalendar.set(currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH),
                currentCalendar.get(Calendar.DAY_OF_MONTH),
                0, 0, 0);
        currentCalendar.clear(Calendar.MILLISECOND);

        // Needs `currentCalendar`, which is why it follows the lines above.
        initializeCalendarLayout();

        initializeRecyclerView();

        startDate = currentCalendar.getTimeInMillis();
        // For example, midnight M gives an end of M + 86,400,000 − 1000, which is 23:59:59 the
        // same day.
        endDate = currentCalendar.getTimeInMillis() + MILLIS_OF_DAY - 1000L;

        // `orElseThrow` throws if the fragment has no context at this point.
        loadDialog = LoadDialog.getInstance(Optional.ofNullable(getContext()).orElseThrow());
        loadDialog.newDialog(getContext());

        dateTextView.setText(String.format(Locale.getDefault(), "%04d年%02d月", currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH) + 1));

        // Today button. It scrolls back to today and resets the range to today only. If no courses
        // have loaded yet (the list is empty only before the first course success), it reloads
        // courses, which then load videos. Otherwise it refetches videos only when the last
        // selected day differs from the calendar's current day.
        toolbar.setNavigationOnClickListener(v -> {
            calendarView.scrollToCalendar(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH) + 1, currentCalendar.get(Calendar.DATE), true);
            startDate = currentCalendar.getTimeInMillis();
            endDate = currentCalendar.getTimeInMillis() + MILLIS_OF_DAY - 1000L;
            if (liveCourseList.isEmpty()) {
                liveVideoPresenter.getLiveCourses(intention);
            } else if (lastCalendar.getYear() != calendarView.getCurYear() || lastCalendar.getMonth() != calendarView.getCurMonth() || lastCalendar.getDay() != calendarView.getCurDay()) {
                liveVideoPresenter.getLiveVideos(intention, subject, startDate, endDate);
            }
        });

        // Toggles the calendar between expanded month view and shrunk week view. The month header
        // row is shown only when expanded.
        actionConstraintLayout.setOnClickListener(v -> {
            if (calendarLayout.isExpand()) {
                calendarLayout.shrink();
                dateLinearLayout.setVisibility(View.GONE);
            } else {
                calendarLayout.expand();
                dateLinearLayout.setVisibility(View.VISIBLE);
            }
        });

        // Same toggle as the action button, reached from the expand arrow in the header row.
        expandImageView.setOnClickListener(v -> {
            if (calendarLayout.isExpand()) {
                calendarLayout.shrink();
                dateLinearLayout.setVisibility(View.GONE);
            } else {
                calendarLayout.expand();
                dateLinearLayout.setVisibility(View.VISIBLE);
            }
        });

        // Pages one month or one week back, depending on the current calendar mode.
        prevImageView.setOnClickListener(v -> calendarView.scrollToPre());

        nextImageView.setOnClickListener(v -> calendarView.scrollToNext());

        liveVideoPresenter = new LiveVideoPresenter(this);
        // First step of the load chain; each success callback below triggers the next step.
        liveVideoPresenter.getOccupations();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initializeCalendarLayout() {
        rangeMinCalendar = GregorianCalendar.getInstance(Locale.getDefault());
        // Java months are 0-based, and the lenient calendar rolls month −1 in January back to
        // December of the previous year. The result is day 1 of the previous month.
        rangeMinCalendar.set(rangeMinCalendar.get(Calendar.YEAR), rangeMinCalendar.get(Calendar.MONTH) - 1, 1, 0, 0, 0);
        rangeMinCalendar.clear(Calendar.MILLISECOND);
        rangeMaxCalendar = GregorianCalendar.getInstance(Locale.getDefault());
        // Day 0 of month + 2 rolls back to the last day of month + 1. If today is in month M, the
        // range ends on the last day of M + 1.
        rangeMaxCalendar.set(rangeMaxCalendar.get(Calendar.YEAR), rangeMaxCalendar.get(Calendar.MONTH) + 2, 0, 0, 0, 0);
        rangeMaxCalendar.clear(Calendar.MILLISECOND);

        schemeMap = new HashMap<>();

        calendarView.setMonthView(SimpleMonthView.class);
        calendarView.setWeekView(SimpleWeekView.class);
        calendarView.setWeekBar(SimpleWeekBar.class);
        // The library uses 1-based months, hence the +1 on the Java month.
        calendarView.setRange(rangeMinCalendar.get(Calendar.YEAR),
                rangeMinCalendar.get(Calendar.MONTH) + 1,
                rangeMinCalendar.get(Calendar.DATE),
                rangeMaxCalendar.get(Calendar.YEAR),
                rangeMaxCalendar.get(Calendar.MONTH) + 1,
                rangeMaxCalendar.get(Calendar.DATE));
        calendarView.setSchemeDate(schemeMap);

        calendarView.scrollToCalendar(currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH) + 1,
                currentCalendar.get(Calendar.DATE),
                true);

        // Returning true blocks days outside `rangeMinCalendar`..`rangeMaxCalendar`. The library
        // day is turned into a Java midnight (month − 1) so it can be compared with the bounds.
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
                Calendar currentDate = GregorianCalendar.getInstance(Locale.getDefault());
                currentDate.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay(), 0, 0, 0);
                currentDate.clear(Calendar.MILLISECOND);
                return currentDate.before(rangeMinCalendar) || currentDate.after(rangeMaxCalendar);
            }

            @Override
            public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {

            }
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Selecting the same day again does not trigger a second query.
                if (!calendar.equals(lastCalendar)) {
                    lastCalendar = calendar;
                    final long tempStartDate = currentCalendar.getTimeInMillis();
                    Calendar selectedDate = GregorianCalendar.getInstance(Locale.getDefault());
                    selectedDate.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay(), 0, 0, 0);
                    selectedDate.clear(Calendar.MILLISECOND);
                    // The range always spans from today to the picked day, whichever comes first,
                    // and covers both full days. Picking three days after today gives today
                    // 00:00:00 to that day 23:59:59. Picking two days before gives that day
                    // 00:00:00 to today 23:59:59. Picking today gives today only.
                    if (selectedDate.after(currentCalendar)) {
                        startDate = tempStartDate;
                        endDate = selectedDate.getTimeInMillis() + MILLIS_OF_DAY - 1000L;
                    } else if (selectedDate.before(currentCalendar)) {
                        startDate = selectedDate.getTimeInMillis();
                        endDate = tempStartDate + MILLIS_OF_DAY - 1000L;
                    } else {
                        startDate = tempStartDate;
                        endDate = tempStartDate + MILLIS_OF_DAY - 1000L;
                    }
                    // `requireNonNull` throws if the presenter was cleared in `onDestroyView`
                    // before this listener fires.
                    Objects.requireNonNull(liveVideoPresenter).getLiveVideos(intention, subject, startDate, endDate);
                }
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }
        });

        // In month mode, the year and month for the arrows are parsed back from the header text.
        // This relies on that text always having the "yyyy年MM月" form written in `initialize` and
        // in the month-change listener. In week mode, the arrows follow the week being shown.
        calendarView.setOnViewChangeListener(isMonthView -> {
            this.isMonthView = isMonthView;
            if (isMonthView) {
                expandImageView.setImageResource(R.drawable.calendar_shrink);
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
                final Calendar currentDate = GregorianCalendar.getInstance(Locale.getDefault());
                currentDate.setTime(simpleDateFormat.parse(dateTextView.getText().toString(), new ParsePosition(0)));
                hideOrShowMonthArrow(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH) + 1);
            } else {
                expandImageView.setImageResource(R.drawable.calendar_expand);
                hideOrShowWeekArrow(calendarView.getCurrentWeekCalendars());
            }
        });

        // The library passes a 1-based month, so it is formatted without adjustment.
        calendarView.setOnMonthChangeListener((year, month) -> {
            dateTextView.setText(String.format(Locale.getDefault(), "%04d年%02d月", year, month));
            hideOrShowMonthArrow(year, month);
        });

        calendarView.setOnWeekChangeListener(this::hideOrShowWeekArrow);

        // After the finger lifts, the code waits 280 ms, presumably so the library can finish a
        // month/week switch, then matches the header row to `isMonthView`. Returning false leaves
        // the touch for the layout to handle.
        calendarLayout.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    new Handler().postDelayed(() -> {
                        if (isMonthView) {
                            dateLinearLayout.setVisibility(View.VISIBLE);
                        } else {
                            dateLinearLayout.setVisibility(View.GONE);
                        }
                    }, 280);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    /**
     * Creates both backing lists and their adapters. It wires the tag selection logic, which sends
     * the chosen subjects to the video query, and routes list item clicks to joining or
     * subscribing. Glide loading is paused while the list scrolls.
     */
    private void initializeRecyclerView() {
        liveCourseList = new ArrayList<>();
        liveVideoList = new ArrayList<>();

        checkDrawable.setBounds(0, 0, 40, 40);
        uncheckDrawable.setBounds(0, 0, 40, 40);

        // Each tag starts unchecked in gray; `onSelected` and `unSelected` switch the color and
        // icon. The `textView` field is simply reassigned on each call.
        tagFlowLayout.setAdapter(courseTagAdapter = new TagAdapter<LiveCourseBean>(liveCourseList) {
            private View rootView;

            private TextView textView;

            @Override
            public View getView(FlowLayout parent, int position, LiveCourseBean liveCourseBean) {
                rootView = getLayoutInflater().inflate(R.layout.item_live_video_course, parent, false);
                textView = rootView.findViewById(R.id.course_text_view);
                textView.setText(liveCourseBean.getSubjectName());
                textView.setCompoundDrawables(uncheckDrawable, null, null, null);
                return rootView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                textView = view.findViewById(R.id.course_text_view);
                textView.setTextColor(Color.parseColor("#ffbf71"));
                textView.setCompoundDrawables(checkDrawable, null, null, null);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                textView = view.findViewById(R.id.course_text_view);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setCompoundDrawables(uncheckDrawable, null, null, null);
            }
        });

        liveRecyclerView.setAdapter(liveRecyclerAdapter = new LiveRecyclerAdapter(this, liveVideoList));
        liveRecyclerView.setItemAnimator(new DefaultItemAnimator());
        liveRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        liveRecyclerView.setNestedScrollingEnabled(false);

        // Keeps "全部" at index 0 consistent with the real subjects. Tapping it selects every index
        // or clears all. Tapping a subject re-adds 0 when every real subject is selected, and
        // drops 0 otherwise. With 全部 plus three subjects, picking the last unchecked one gives
        // {0,1,2,3}. Unchecking subject 1 from the full set leaves {0,2,3}; its filtered count 2 ≠
        // 3, so the result is {2,3}.
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            Set<Integer> selectedPositions = tagFlowLayout.getSelectedList();
            if (position == 0) {
                if (selectedPositions.contains(0)) {
                    courseTagAdapter.setSelectedList(Stream.range(0, liveCourseList.size()).collect(Collectors.toSet()));
                } else {
                    courseTagAdapter.setSelectedList(new HashSet<>());
                }
            } else {
                if (Stream.of(selectedPositions).filter(pos -> pos != 0).count() == liveCourseList.size() - 1) {
                    courseTagAdapter.setSelectedList(Stream.range(0, liveCourseList.size()).collect(Collectors.toSet()));
                } else {
                    courseTagAdapter.setSelectedList(Stream.of(selectedPositions).filter(pos -> pos != 0).collect(Collectors.toSet()));
                }
            }
            courseTagAdapter.notifyDataChanged();
            // Index 0 is skipped because the synthetic entry has no server id. Selecting
            // everything yields all real ids joined, not an empty string.
            final String targetSubjects = Stream.of(tagFlowLayout.getSelectedList()).filter(pos -> pos != 0).map(pos -> String.valueOf(liveCourseList.get(pos).getId())).collect(Collectors.joining(","));
            // The assignment stores the filter so later refetches (day selection, subscription)
            // reuse it.
            liveVideoPresenter.getLiveVideos(intention, subject = targetSubjects, startDate, endDate);
            return true;
        });

        liveRecyclerAdapter.setOnItemClickListener((view, liveVideoBean) -> {
            // Clicks on the same view id in quick succession are dropped. The subscribe button
            // toggles the subscription; any other view inside the item joins the room.
            if (!NoDoubleClick.isFastClick(view.getId())) {
                if (view.getId() != R.id.tv_subscribe) {
                    liveVideoPresenter.joinLiveRoom(liveVideoBean);
                } else {
                    subscribe(liveVideoBean);
                }
            }
        });

        liveRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image requests pause while dragging or flinging and resume when scrolling stops,
                // so the list scrolls without loading images.
                switch (newState) {
                    // 停止滚动
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(recyclerView).resumeRequests();
                        break;
                    // 拖动
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Glide.with(recyclerView).pauseRequests();
                        break;
                    // 惯性滚动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(recyclerView).pauseRequests();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void clickTitle() {
        super.clickTitle();
        // The popup exists only after occupations have loaded, so a title tap before that does
        // nothing.
        Optional.ofNullable(homePopup).ifPresent(popup -> {
            popup.showAsDropDown(titleLayout);
            ViewUtil.titleDown(titleImageView);
        });
    }

    @Override
    public void onTextChosen(int id, String name, String timeGroup) {
        SharedPreferencesUtils.Live.newInstance().setIntention(id);
        titleTextView.setText(name);
        liveVideoPresenter.getLiveCourses(intention = String.valueOf(id));
    }

    @Override
    public void tryToShowDialog(String message) {
        if (isInitialized && Optional.ofNullable((HomeActivity) getContext()).map(activity -> activity.getCurrentFragment().equals(this)).orElse(false)) {
            dialog = loadDialog.loadDialog(message);
            dialog.show();
        }
    }

    @Override
    public void hideDialog() {
        Optional.ofNullable(dialog).ifPresent(Dialog::dismiss);
    }

    @Override
    public void getOccupationsSuccess(List<HomePopupBean> occupations) {
        if (occupations == null || occupations.isEmpty()) {
            statusLayoutManager.showEmptyData(R.drawable.img_no_data_live, "暂时没有直播~");
        } else {
            final HomePopupBean.HomeInnerBean currentBean = Stream.of(occupations)
                    .flatMap(occupation -> Stream.of(occupation.getDataList()))
                    .filter(position -> position.getId() == SharedPreferencesUtils.Live.newInstance().getIntention())
                    .findSingle()
                    .orElse(occupations.get(0).getDataList().get(0));
            titleTextView.setText(currentBean.getName());
            homePopup = new HomePopupUtil().initPopup(getContext(), occupations, this);
            homePopup.setOnDismissListener(() -> ViewUtil.titleUp(titleImageView));
            liveVideoPresenter.getLiveCourses(intention = String.valueOf(currentBean.getId()));
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void getOccupationsFailure(String message) {
        isInitialized = true;
        hideDialog();
        Util.showMsg(getContext(), message, statusLayoutManager);
    }

    @Override
    public void getLiveCoursesSuccess(List<LiveCourseBean> liveCourses) {
        liveCourseList.clear();
        courseTagAdapter.setSelectedList(new HashSet<>());
        final LiveCourseBean all = new LiveCourseBean();
        all.setSubjectName("全部");
        liveCourseList.add(all);
        liveCourseList.addAll(liveCourses);
        courseTagAdapter.notifyDataChanged();
        if (liveCourses.isEmpty()) {
            liveRecyclerAdapter.deleteContainerItems();
            // Library months are already 1-based, so the header reads like yyyy-MM-dd for the last
            // picked day.
            liveRecyclerAdapter.insertHeaderItem(String.format(Locale.getDefault(), "%04d-%02d-%02d", lastCalendar.getYear(), lastCalendar.getMonth(), lastCalendar.getDay()));
            emptyConstraintLayout.setVisibility(View.VISIBLE);
        } else {
            liveVideoPresenter.getLiveVideos(intention, subject = "", startDate, endDate);
        }
    }

    @Override
    public void getLiveCoursesFailure(String message) {
        isInitialized = true;
        hideDialog();
        Util.showMsg(getContext(), message, statusLayoutManager);
    }

    @Override
    public void getLiveVideosSuccess(List<LiveVideoBean> liveVideos) {
        isInitialized = true;
        hideDialog();
        liveRecyclerAdapter.deleteContainerItems();
        liveRecyclerAdapter.insertContainerItems(liveVideos);
        if (liveVideos.isEmpty()) {
            liveRecyclerAdapter.insertHeaderItem(String.format(Locale.getDefault(), "%04d-%02d-%02d", lastCalendar.getYear(), lastCalendar.getMonth(), lastCalendar.getDay()));
            emptyConstraintLayout.setVisibility(View.VISIBLE);
        } else {
            emptyConstraintLayout.setVisibility(View.GONE);
        }
        liveVideoPresenter.getLiveDates(intention, subject);
    }

    @Override
    public void getLiveVideosFailure(String message) {
        isInitialized = true;
        hideDialog();
        Util.showMsg(getContext(), message, statusLayoutManager);
    }

    @Override
    public void getLiveDatesSuccess(List<LiveDateBean> liveDates) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        final Calendar currentDate = GregorianCalendar.getInstance(Locale.getDefault());
        schemeMap.clear();
        for (LiveDateBean liveDate : liveDates) {
            currentDate.setTime(simpleDateFormat.parse(liveDate.getLiveTime(), new ParsePosition(0)));
            com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
            calendar.setYear(currentDate.get(Calendar.YEAR));
            calendar.setMonth(currentDate.get(Calendar.MONTH) + 1);
            calendar.setDay(currentDate.get(Calendar.DAY_OF_MONTH));
            schemeMap.put(calendar.toString(), calendar);
        }
        calendarView.update();
    }

    @Override
    public void getLiveDatesFailure(String message) {

    }

    @Override
    public void joinLiveRoomSuccess(String message, LiveVideoBean liveVideoBean) {
        // Joining the room comes first; the login check runs only after a successful join.
        liveVideoPresenter.checkLoginLive(this.getActivity(), liveVideoBean); // 加入直播间后再检测登录状态
    }

    @Override
    public void joinLiveRoomFailure(String message) {
        ToastUtils.showLong(message);
        hideDialog();
    }

    @Override
    public void checkLoginLiveSuccess(String message, LiveVideoBean selectedLiveVideo) {
        // Opens the player only once both the join and the login check have succeeded.
        LiveVideoActivity.callActivity(this.getContext(), selectedLiveVideo);
        hideDialog();
    }

    @Override
    public void checkLoginLiveFail(String message, LiveVideoBean selectedLiveVideo) {
        ToastUtils.showLong(message);
        hideDialog();
    }

    @Override
    public void onDestroyView() {
        // The presenter is cleared so callbacks arriving after the view is gone cannot keep it in
        // use. `requireNonNull` in the select listener turns that case into an exception.
        super.onDestroyView();
        unbinder.unbind();
        liveVideoPresenter = null;
    }

    /**
     * Hides the previous arrow when the shown month is at or before the minimum month of that
     * year, and the next arrow when it is at or after the maximum month. If the range covers M − 1
     * to M + 1, showing M − 1 hides only the previous arrow.
     */
    private void hideOrShowMonthArrow(int year, int month) {
        if (year <= rangeMinCalendar.get(Calendar.YEAR) && month <= rangeMinCalendar.get(Calendar.MONTH) + 1)
            prevImageView.setVisibility(View.INVISIBLE);
        else prevImageView.setVisibility(View.VISIBLE);

        if (year >= rangeMaxCalendar.get(Calendar.YEAR) && month >= rangeMaxCalendar.get(Calendar.MONTH) + 1)
            nextImageView.setVisibility(View.INVISIBLE);
        else nextImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the first and last day of the shown week. The comparison is strict, so the previous
     * arrow hides only when the week starts in a month before the minimum month. A week crossing
     * into that earlier month hides it; a week inside the range does not.
     */
    private void hideOrShowWeekArrow(@NonNull List<com.haibin.calendarview.Calendar> weekCalendars) {
        final com.haibin.calendarview.Calendar start = weekCalendars.get(0);
        final com.haibin.calendarview.Calendar end = weekCalendars.get(weekCalendars.size() - 1);
        if (start.getYear() <= rangeMinCalendar.get(Calendar.YEAR) && start.getMonth() < rangeMinCalendar.get(Calendar.MONTH) + 1)
            prevImageView.setVisibility(View.INVISIBLE);
        else prevImageView.setVisibility(View.VISIBLE);

        if (end.getYear() >= rangeMaxCalendar.get(Calendar.YEAR) && end.getMonth() > rangeMaxCalendar.get(Calendar.MONTH) + 1)
            nextImageView.setVisibility(View.INVISIBLE);
        else nextImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Refuses with a tip when the session has started (state 1) or ended (state 2), whether it is
     * currently subscribed (1) or not (0). A user who is not logged in is offered the login
     * screen. Otherwise the code posts the opposite of the current subscription: 0 sends 1 and 1
     * sends 0.
     */
    public void subscribe(LiveVideoBean liveVideoBean) {
        if (liveVideoBean.getLiveState() == 2 && liveVideoBean.getSubscribe() == 0) {
            CustomDialogTip dialogTip = new CustomDialogTip(getActivity(), "直播已结束，无法订阅！");
            dialogTip.show();
            return;
        }
        if (liveVideoBean.getLiveState() == 2 && liveVideoBean.getSubscribe() == 1) {
            CustomDialogTip dialogTip = new CustomDialogTip(getActivity(), "直播已结束，无法取消订阅！");
            dialogTip.show();
            return;
        }
        if (liveVideoBean.getLiveState() == 1 && liveVideoBean.getSubscribe() == 0) {
            CustomDialogTip dialogTip = new CustomDialogTip(getActivity(), "直播已开始，无法订阅！");
            dialogTip.show();
            return;
        }
        if (liveVideoBean.getLiveState() == 1 && liveVideoBean.getSubscribe() == 1) {
            CustomDialogTip dialogTip = new CustomDialogTip(getActivity(), "直播已开始，无法取消订阅！");
            dialogTip.show();
            return;
        }

        if (!Util.isLoggedIn()) {
            CustomDialogTipBtn noLoginDialog = new CustomDialogTipBtn(Optional.ofNullable(getContext()).orElseThrow());
            noLoginDialog.setTvTitle("您尚未登录，登录后可订阅直播");
            noLoginDialog.getSureText().setText("前往登录");
            noLoginDialog.setActionLisenter(v -> {
                startActivity(new Intent(getContext(), LoginActivity.class));
                noLoginDialog.dismiss();
            });
            noLoginDialog.setNoLisenter(v -> noLoginDialog.dismiss());
            noLoginDialog.show();
        } else {
            // The progress dialog appears only if the `tryToShowDialog` conditions hold.
            tryToShowDialog("执行中...");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("roomId", liveVideoBean.getRoomId());
                jsonObject.put("state", liveVideoBean.getSubscribe() == 0 ? 1 : 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The request is sent only when `RequestUtil` returns one; otherwise nothing further
            // happens here.
            PostRequest postRequest = RequestUtil.postRequest(getActivity(), "/auth/user/current", "/online_live/live/subscribe", jsonObject, true);
            if (postRequest != null) {
                postRequest.execute(new MyStringCallback<BaseCallModel<String>>(getActivity()) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideDialog();
                    }

                    @Override
                    public void onResponseSuccess(Response<BaseCallModel<String>> response) {
                        super.onResponseSuccess(response);
                        // Shows the server's message in a tip that cannot be dismissed by back or
                        // an outside tap. It then refetches the list with the stored filters so
                        // the new subscription state appears.
                        CustomDialogTip successDialog = new CustomDialogTip(getActivity(), response.body().getData());
                        successDialog.setCancelable(false);
                        successDialog.setCanceledOnTouchOutside(false);
                        successDialog.show();
                        liveVideoPresenter.getLiveVideos(intention, subject, startDate, endDate);
                    }

                    @Override
                    public void onResponseError(int code, String message) {
                        super.onResponseError(code, message);
                        ToastUtils.showLong(message);
                    }
                });
            }
        }
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_droppable_actionbar;
    }

    @Override
    protected String titleString() {
        return "正在获取";
    }

}
