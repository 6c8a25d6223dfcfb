/*
 * Week-day header for the calendar library whose labels are recoloured grey once, when it is
 * built.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.haibin.calendarview.WeekBar;

/**
 * 学习日历的星期栏：灰色小字
 */
public class SimpleWeekBarCalendar extends WeekBar {

    public SimpleWeekBarCalendar(Context context) {
        super(context);
        // The labels already exist after super(context), so they can be recoloured here.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(Color.parseColor("#999999"));
        }
    }
}
