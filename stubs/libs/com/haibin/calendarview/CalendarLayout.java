// Stand-in for CalendarView's CalendarLayout (com.haibin:calendarview): holds a CalendarView and switches
// it between the month grid (expanded) and one week row (shrunk).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private CalendarView calendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) return (CalendarView) child;
        }
        return null;
    }

    public boolean isExpand() {
        CalendarView view = calendarView();
        return view == null || view.isMonthMode();
    }

    /**
     * The mode switches at once here; the library's CalendarLayout animates the content between
     * month and week.
     */
    public boolean expand() {
        CalendarView view = calendarView();
        if (view == null) return false;
        view.setMonthMode(true);
        return true;
    }

    public boolean shrink() {
        CalendarView view = calendarView();
        if (view == null) return false;
        view.setMonthMode(false);
        return true;
    }
}
