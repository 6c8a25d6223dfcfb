// Stand-in for CalendarView (com.haibin:calendarview): a month grid (six rows of seven days).
package com.haibin.calendarview;

import android.content.Context;

public abstract class MonthView extends BaseView {
    public MonthView(Context context) {
        super(context);
    }
}
