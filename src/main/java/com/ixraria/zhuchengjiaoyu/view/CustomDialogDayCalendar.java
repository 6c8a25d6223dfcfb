/*
 * A day picker dialog that shows a month calendar limited to a range from about three years back
 * up to today. It colours each day by a state fetched from the server and reports the day the user
 * taps. initView reads the subjectId argument, sets the range and header, then requests data.
 * setListener wires the month, year and select callbacks, which update subjectMonth or subjectYear
 * and refetch. Each response refills schemeMap, the map the calendar view holds, and redraws. A
 * tap passes the day's millis to selectListener and dismisses, and onDismiss relays to
 * dismissListener.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.meetsl.scardview.SCardView;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.api.BaseCallModel;
import com.ixraria.zhuchengjiaoyu.api.MyStringCallback;
import com.ixraria.zhuchengjiaoyu.api.RequestUtil;
import com.ixraria.zhuchengjiaoyu.bean.DateBean;
import com.ixraria.zhuchengjiaoyu.ui.activity.basemain.BaseDialogFragment;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomDialogDayCalendar extends BaseDialogFragment {


    @BindView(R.id.prev_image_view)
    AppCompatImageView prevImageView;
    @BindView(R.id.date_text_view)
    AppCompatTextView dateTextView;
    @BindView(R.id.next_image_view)
    AppCompatImageView nextImageView;
    @BindView(R.id.calendar_view)
    CalendarView calendarView;
    @BindView(R.id.calendar_layout)
    CalendarLayout calendarLayout;
    @BindView(R.id.see_analysis_layout)
    SCardView seeAnalysisLayout;
    @BindView(R.id.lin_close)
    LinearLayout linClose;

    /**
     * Sent with every history request; initView reads it from the arguments, so getArguments()
     * must be non-null with a "subjectId" entry.
     */
    private int subjectId;

    /**
     * Used only to build the initial header text.
     */
    private Calendar currentCalendar;

    /**
     * Limits of the selectable range; hideOrShowMonthArrow also compares against them to hide the
     * navigation arrows.
     */
    private Calendar rangeMinCalendar;
    private Calendar rangeMaxCalendar;

    /**
     * Called without a null check when a day is tapped, so it must be set before the user can
     * select.
     */
    private clickListener selectListener;

    private DialogInterface.OnDismissListener dismissListener;

    private int subjectYear;
    /**
     * -1 means no month change has happened yet; getDayData then falls back to the calendar's
     * current month. Once set, the value is 1-based.
     */
    private int subjectMonth = -1;
    /**
     * Keys are the library calendar's toString(), values carry the scheme colour for that day.
     */
    private Map<String, com.haibin.calendarview.Calendar> schemeMap;

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart because the dialog's window exists by then.
        this.getDialog().getWindow().setWindowAnimations(R.style.BottomDialog);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_day_calendar;
    }


    @Override
    public void initView() {
        subjectId=this.getArguments().getInt("subjectId");
        calendarView.setMonthView(SimpleDayMonthView.class);
        calendarView.setWeekBar(SimpleWeekBarCalendar.class);


        currentCalendar = GregorianCalendar.getInstance(Locale.getDefault());

        rangeMinCalendar = GregorianCalendar.getInstance(Locale.getDefault());
        // The range starts on the first day of the previous month, three years back, at midnight.
        // With year Y and zero-based month index m, this sets (Y-3, m-1, 1). When m is 0, -1 is
        // passed, and the lenient GregorianCalendar rolls it back to December of Y-4.
        rangeMinCalendar.set(rangeMinCalendar.get(Calendar.YEAR) - 3, rangeMinCalendar.get(Calendar.MONTH) - 1, 1, 0, 0, 0);
        rangeMinCalendar.clear(Calendar.MILLISECOND);
        rangeMaxCalendar = GregorianCalendar.getInstance(Locale.getDefault());
        // The upper limit is today at 00:00. Clearing the milliseconds makes it exactly midnight.
        rangeMaxCalendar.set(rangeMaxCalendar.get(Calendar.YEAR) , rangeMaxCalendar.get(Calendar.MONTH) , rangeMaxCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        rangeMaxCalendar.clear(Calendar.MILLISECOND);
        schemeMap = new HashMap<>(31);
        // Calendar.MONTH is zero-based while the calendar view takes months 1–12, hence the +1 on
        // both limits.
        calendarView.setRange(rangeMinCalendar.get(Calendar.YEAR), rangeMinCalendar.get(Calendar.MONTH) + 1, rangeMinCalendar.get(Calendar.DAY_OF_MONTH), rangeMaxCalendar.get(Calendar.YEAR),rangeMaxCalendar.get(Calendar.MONTH) +1, rangeMaxCalendar.get(Calendar.DAY_OF_MONTH));

        // The header reads year then two-digit month, for example month index 4 prints as 05.
        dateTextView.setText(String.format(Locale.getDefault(), "%04d年%02d月", currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH) + 1));
        subjectYear = calendarView.getCurYear();

        getDayData();

        // This second map is the one handed to the view. The response callback reads the schemeMap
        // field when it runs, so it fills whichever map the field holds at that moment.
        schemeMap = new HashMap<>();
        calendarView.setSchemeDate(schemeMap);

    }

    /**
     * month is 1-based as the month listener supplies it, so the zero-based range months get +1.
     * With the minimum at year Y-3, month 2, showing Y-3/2 hides the previous arrow and Y-3/3
     * shows it. The next arrow follows the same rule against the maximum.
     */
    private void hideOrShowMonthArrow(int year, int month) {
        if (year <= rangeMinCalendar.get(Calendar.YEAR)
                && month <= rangeMinCalendar.get(Calendar.MONTH) + 1) {
            prevImageView.setVisibility(View.INVISIBLE);
        } else {
            prevImageView.setVisibility(View.VISIBLE);
        }

        if (year >= rangeMaxCalendar.get(Calendar.YEAR)
                && month >= rangeMaxCalendar.get(Calendar.MONTH) + 1) {
            nextImageView.setVisibility(View.INVISIBLE);
        } else {
            nextImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        // Stores the new month so that every later request, including one triggered by a year
        // change, asks for that month.
        calendarView.setOnMonthChangeListener((year, month) -> {
            dateTextView.setText(String.format(Locale.getDefault(), "%04d年%02d月", year, month));
            hideOrShowMonthArrow(year, month);
            subjectMonth = month;
            getDayData();

        });

        // The lambda parameter shadows the field, hence the explicit this.
        calendarView.setOnYearChangeListener(subjectYear -> {
            this.subjectYear = subjectYear;
            getDayData();
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Only user taps (isClick true) report and close. Other selection events leave the
                // dialog open.
                if (isClick){
                    subjectYear = calendarView.getSelectedCalendar().getYear();
                    selectListener.click(calendarView, calendarView.getSelectedCalendar().getTimeInMillis());
                    dismiss();
                }
            }
        });
    }

    /**
     * The arrows page the calendar one month at a time, which leads to the month-change callback
     * and a new data request.
     */
    @OnClick({R.id.next_image_view, R.id.prev_image_view, R.id.lin_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_image_view:
                calendarView.scrollToNext();
                break;
            case R.id.prev_image_view:
                calendarView.scrollToPre();
                break;
            case R.id.lin_close:
              dismiss();
                break;
        }
    }


    /**
     * Builds a JSON body of subjectId, 1-based month and year and posts it. If RequestUtil returns
     * null, nothing is sent and the current colours stay.
     */
    public void getDayData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subjectId", subjectId);
            // before any month change the current month is used
            jsonObject.put("month", subjectMonth < 0 ? calendarView.getCurMonth() : subjectMonth);
            jsonObject.put("year",  subjectYear);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = RequestUtil.postRequest(getContext(), "/member/topic/study", "/resources/topic/get_user_day_topic_history", jsonObject, true);
        if (request != null) {
            request.execute(new MyStringCallback<BaseCallModel<List<DateBean>>>(getContext()) {

                @Override
                public void onResponseSuccess(Response<BaseCallModel<List<DateBean>>> response) {
                    super.onResponseSuccess(response);

                    // Each DateBean's date is parsed with the yyyy-MM-dd pattern and copied into a
                    // library calendar with a 1-based month.
                    List<DateBean> dateBeans = response.body().getData();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    Calendar date = GregorianCalendar.getInstance(Locale.getDefault());
                    // Clearing first keeps days from a previously shown month from staying
                    // coloured.
                    schemeMap.clear();
                    for (DateBean d : dateBeans) {
                        date.setTime(sdf.parse(d.getDate(), new ParsePosition(0)));
                        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
                        calendar.setYear(date.get(Calendar.YEAR));
                        calendar.setMonth(date.get(Calendar.MONTH) + 1);
                        calendar.setDay(date.get(Calendar.DAY_OF_MONTH));


                        // States 0, 1 and 2 get three different colours. Any other state is still
                        // added to the map, but without a scheme colour.
                        switch (d.getState()) {
                            case 0:
                                calendar.setSchemeColor(ContextCompat.getColor(CustomDialogDayCalendar.this.getContext(), R.color.cbfc2c8));
                                break;
                            case 1:
                                calendar.setSchemeColor(ContextCompat.getColor(CustomDialogDayCalendar.this.getContext(), R.color.c87b4d6));
                                break;
                            case 2:
                                calendar.setSchemeColor(ContextCompat.getColor(CustomDialogDayCalendar.this.getContext(), R.color.ce28a68));
                                break;
                            default:
                                break;
                        }
                        // The key is the library calendar's toString(), the same form the view's
                        // scheme map is keyed by.
                        schemeMap.put(calendar.toString(), calendar);
                    }
                    // Redraws so that the refilled schemeMap takes effect.
                    calendarView.update();
                }

                @Override
                public void onResponseError(int code, String message) {
                    super.onResponseError(code, message);
                }
            });
        }
    }


    public CustomDialogDayCalendar setSelectListener(clickListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public CustomDialogDayCalendar setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * The base dismissal runs first, then the optional external listener is told.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener!=null){
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * 点击回调
     */
    public interface clickListener {
        /**
         * Receives the calendar view and the selected day as epoch milliseconds.
         */
        void click(View view, long timeInMillis);

    }


}
