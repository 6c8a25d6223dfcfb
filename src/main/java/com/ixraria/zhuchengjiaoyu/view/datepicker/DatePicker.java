/*
 * Date dialog built in code from a top row (cancel, title, confirm) and three NumberPicker wheels
 * for year, month and day. The range runs from start to end, by default 1900-01-01 through today,
 * and updateRanges recomputes all three wheels' bounds from those dates and the year and month
 * currently shown. Scrolling year or month calls updateRanges before reporting to OnWheelListener,
 * so the day wheel is already adjusted when the listener runs. The confirm button dismisses the
 * dialog first and then reports the values as strings, with month and day zero-padded.
 */
package com.ixraria.zhuchengjiaoyu.view.datepicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 年月日滚轮选择框：可设范围和初始选中项，滚动时回调 OnWheelListener，点“确定”回调 OnYearMonthDayPickListener
 */
public class DatePicker extends Dialog {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private final LinearLayout root;
    private final TextView titleText;
    private final TextView cancelText;
    private final TextView submitText;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final LinearLayout wheels;
    /**
     * Calendar months are 0-based, so 0 here is January; the public setters take 1-based months
     * and subtract one.
     */
    private Calendar start = new GregorianCalendar(1900, 0, 1);
    private Calendar end = Calendar.getInstance();
    /**
     * When true, every updateRanges call moves the day wheel to its first allowed day.
     */
    private boolean resetWhileWheel = true;
    private OnYearMonthDayPickListener pickListener;
    private OnWheelListener wheelListener;

    public DatePicker(Activity activity) {
        super(activity, R.style.CustomDialog);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout top = new LinearLayout(activity);
        cancelText = new TextView(activity);
        cancelText.setText("取消");
        titleText = new TextView(activity);
        titleText.setGravity(Gravity.CENTER);
        submitText = new TextView(activity);
        submitText.setText("确定");
        for (TextView t : new TextView[]{cancelText, titleText, submitText}) {
            t.setPadding(32, 24, 32, 24);
        }
        top.addView(cancelText);
        top.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(submitText);
        wheels = new LinearLayout(activity);
        yearPicker = new NumberPicker(activity);
        monthPicker = new NumberPicker(activity);
        dayPicker = new NumberPicker(activity);
        for (NumberPicker p : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            wheels.addView(p);
        }
        root.addView(top);
        root.addView(wheels);
        setContentView(root);
        cancelText.setOnClickListener(v -> dismiss());
        // The values are read after dismiss(), which leaves the wheels unchanged, so the listener
        // gets what was shown.
        submitText.setOnClickListener(v -> {
            dismiss();
            if (pickListener != null) {
                pickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
            }
        });
        yearPicker.setOnValueChangedListener((p, oldVal, newVal) -> {
            updateRanges();
            // Index is the offset from the wheel's minimum; e.g. with the range starting in 1900,
            // choosing 2020 reports 120.
            if (wheelListener != null) wheelListener.onYearWheeled(newVal - yearPicker.getMinValue(), getSelectedYear());
        });
        monthPicker.setOnValueChangedListener((p, oldVal, newVal) -> {
            updateRanges();
            if (wheelListener != null) wheelListener.onMonthWheeled(newVal - monthPicker.getMinValue(), getSelectedMonth());
        });
        dayPicker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (wheelListener != null) wheelListener.onDayWheeled(newVal - dayPicker.getMinValue(), getSelectedDay());
        });
        // The dialog opens on the end of the range, which by default is today.
        setSelectedItem(end.get(Calendar.YEAR), end.get(Calendar.MONTH) + 1, end.get(Calendar.DAY_OF_MONTH));
    }

    public void setUseWeight(boolean useWeight) {
        for (int i = 0; i < wheels.getChildCount(); i++) {
            // With weight, the three wheels share the row width equally; without it, each takes
            // only its natural width.
            wheels.getChildAt(i).setLayoutParams(useWeight ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setTopPadding(int padding) {
        wheels.setPadding(0, padding, 0, 0);
    }

    public void setRangeStart(int year, int month, int day) {
        // The month is 1-based here; e.g. (2020, 3, 15) becomes 15 March 2020.
        start = new GregorianCalendar(year, month - 1, day);
        updateRanges();
    }

    public void setRangeEnd(int year, int month, int day) {
        end = new GregorianCalendar(year, month - 1, day);
        updateRanges();
    }

    public void setSelectedItem(int year, int month, int day) {
        // Each wheel's bounds depend on the wheel above it, so bounds are refreshed before each
        // value is set. The day is set after the last refresh so the reset to the first day cannot
        // overwrite it.
        updateRanges();
        yearPicker.setValue(year);
        updateRanges();
        monthPicker.setValue(month);
        updateRanges();
        dayPicker.setValue(day);
    }

    /**
     * false 时滚动年、月后日保持原值（超出当月天数时取最后一天），true 时回到第一天
     */
    public void setResetWhileWheel(boolean reset) {
        resetWhileWheel = reset;
    }

    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setDividerColor(int color) {
        // Only the colour's RGB is kept, at alpha 24 of 255, as a faint tint behind the wheels.
        wheels.setBackgroundColor(Color.argb(24, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public void setTextColor(int selectedColor, int normalColor) {
        titleText.setTextColor(selectedColor);
    }

    public void setCancelTextColor(int color) {
        cancelText.setTextColor(color);
    }

    public void setSubmitTextColor(int color) {
        submitText.setTextColor(color);
    }

    public void setLabelTextColor(int color) {
        titleText.setTextColor(color);
    }

    public void setTitleText(CharSequence text) {
        titleText.setText(text);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        pickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        wheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(yearPicker.getValue());
    }

    public String getSelectedMonth() {
        // Zero-padded to two digits; e.g. 3 becomes "03".
        return String.format("%02d", monthPicker.getValue());
    }

    public String getSelectedDay() {
        return String.format("%02d", dayPicker.getValue());
    }

    /**
     * Called after any change to the range or to the year or month. Year bounds come straight from
     * start and end, while month and day bounds narrow only at the edge years and edge months.
     */
    private void updateRanges() {
        yearPicker.setMinValue(start.get(Calendar.YEAR));
        yearPicker.setMaxValue(end.get(Calendar.YEAR));
        int year = yearPicker.getValue();
        // E.g. a range from 2020-03-15 to 2024-06-10 allows months 3–12 in 2020, 1–12 in 2021 to
        // 2023, and 1–6 in 2024.
        int minMonth = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        monthPicker.setMinValue(minMonth);
        monthPicker.setMaxValue(maxMonth);
        // The month is read after its bounds change, so the day bounds follow the month the wheel
        // now shows.
        int month = monthPicker.getValue();
        int minDay = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1;
        // Only the end month of the end year is cut to end's day; any other month uses its real
        // length, e.g. 29 for February 2024.
        int maxDay = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1 ? end.get(Calendar.DAY_OF_MONTH)
                : new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = dayPicker.getValue();
        dayPicker.setMinValue(minDay);
        // The maximum is raised to at least minDay so the wheel never gets a maximum below its
        // minimum.
        dayPicker.setMaxValue(Math.max(minDay, maxDay));
        if (resetWhileWheel) {
            dayPicker.setValue(minDay);
        } else {
            // The previous day is kept but clamped into the new range; e.g. day 31 becomes 30 when
            // the month changes to April.
            dayPicker.setValue(Math.max(minDay, Math.min(day, maxDay)));
        }
    }
}
