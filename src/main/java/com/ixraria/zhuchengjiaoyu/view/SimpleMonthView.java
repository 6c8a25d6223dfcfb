/*
 * Month view for the calendar library that draws the selected day as a filled circle, a small dot
 * under marked days, and the day number with the paint chosen by its state. The circle and dot
 * come from SimpleDraw, which keeps them identical to SimpleWeekView.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 直播日历的月视图：选中日画圆底，有直播的日期下方画圆点
 */
public class SimpleMonthView extends MonthView {

    public SimpleMonthView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return SimpleDraw.selected(canvas, mSelectedPaint, x, y, mItemWidth, mItemHeight);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        SimpleDraw.dot(canvas, mSchemePaint, x, y, mItemWidth, mItemHeight);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Paint priority: selected first, then today, then days of the shown month, then days
        // spilling in from neighbouring months.
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                        : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
    }
}
