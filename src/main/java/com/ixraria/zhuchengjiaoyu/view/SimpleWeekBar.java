/*
 * Week-day header for the calendar library that recolours its labels whenever a date is selected,
 * so the selected day's weekday appears in the accent colour and the others in grey.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;

/**
 * 直播日历的星期栏：选中日所在的星期几高亮
 */
public class SimpleWeekBar extends WeekBar {

    public SimpleWeekBar(Context context) {
        super(context);
    }

    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(calendar.getTimeInMillis());
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so column 0 is Sunday; e.g. a
        // Wednesday gives 4 - 1 = 3, and child 3 is highlighted.
        int column = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == column ? Color.parseColor("#F39E53") : Color.parseColor("#666666"));
        }
    }
}
