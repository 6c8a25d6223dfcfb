/*
 * Month view for the calendar library that draws marked days as filled circles in each day's own
 * marker colour, the selected day as a ring around it, and day numbers on top. The library calls
 * these overrides per cell, with x and y as the cell's top-left corner.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 学习日历的月视图：按学习状态用标记颜色画圆底，选中日画圆圈
 */
public class SimpleDayMonthView extends MonthView {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleDayMonthView(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4);
        // The ring takes its colour from the base class's selected paint, which is already set up
        // once super(context) returns.
        ringPaint.setColor(mSelectedPaint.getColor());
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The ring radius is 0.42 of the shorter cell side, larger than the 0.36 fill, so it
        // surrounds a marked day's circle; e.g. a 100 × 80 cell gives 33.6 and 28.8. Returning
        // true lets the library still draw the marker on a selected day.
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.42f, ringPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        if (calendar.getSchemeColor() != 0) {
            mSchemePaint.setColor(calendar.getSchemeColor());
        }
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.36f, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Marked days use the selected text paint so the number stands out on the filled circle,
        // and other days are split by whether they fall in the shown month.
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                hasScheme ? mSelectTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
    }
}
