// Stand-in for CalendarView (com.haibin:calendarview): the row of weekday names above the grid.
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
        String[] names = {"日", "一", "二", "三", "四", "五", "六"};
        for (String name : names) {
            TextView t = new TextView(context);
            t.setText(name);
            t.setGravity(Gravity.CENTER);
            addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** Called when a day is selected; the bar may mark that day's column. */
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }
}
