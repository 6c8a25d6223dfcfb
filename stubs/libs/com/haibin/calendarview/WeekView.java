// Stand-in for CalendarView (com.haibin:calendarview): one week row.
package com.haibin.calendarview;

import android.content.Context;

public abstract class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context);
    }
}
