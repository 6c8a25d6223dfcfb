// Stand-in for CalendarView (com.haibin:calendarview), which no registry serves: a month or week grid drawn
// by the app's MonthView/WeekView classes under its WeekBar, with a date range, marked dates, selection and
// paging.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final Calendar today = new Calendar();
    private Calendar selected;
    private Calendar shown;
    private Calendar min;
    private Calendar max;
    private Map<String, Calendar> schemes;
    private boolean monthMode = true;
    private WeekBar weekBar;
    private MonthView monthView;
    private WeekView weekView;
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;
    private OnViewChangeListener viewChangeListener;
    private OnWeekChangeListener weekChangeListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * The attrs are passed to LinearLayout only and no calendar attributes are read, so the views,
     * range and week start come only from code here; the library's CalendarView reads them from
     * its XML attributes such as month_view and week_view.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        today.setCurrentDay(true);
        selected = copy(today);
        shown = copy(today);
        setWeekBar(WeekBar.class);
    }

    private static Calendar copy(Calendar c) {
        return day(c.getYear(), c.getMonth(), c.getDay());
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        java.util.Calendar g = new GregorianCalendar(year, month - 1, dayOfMonth);
        Calendar c = new Calendar();
        c.setYear(g.get(java.util.Calendar.YEAR));
        c.setMonth(g.get(java.util.Calendar.MONTH) + 1);
        c.setDay(g.get(java.util.Calendar.DAY_OF_MONTH));
        return c;
    }

    private <T extends View> T create(Class<?> cls) {
        try {
            @SuppressWarnings("unchecked")
            T view = (T) cls.getConstructor(Context.class).newInstance(getContext());
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + cls, e);
        }
    }

    public void setWeekBar(Class<?> cls) {
        if (weekBar != null) removeView(weekBar);
        weekBar = create(cls);
        addView(weekBar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMonthView(Class<?> cls) {
        if (monthView != null) removeView(monthView);
        monthView = create(cls);
        monthView.calendarView = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    public void setWeekView(Class<?> cls) {
        if (weekView != null) removeView(weekView);
        weekView = create(cls);
        weekView.calendarView = this;
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min = day(minYear, minMonth, minDay);
        max = day(maxYear, maxMonth, maxDay);
    }

    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        schemes = schemeDate;
        update();
    }

    Calendar schemeOf(Calendar c) {
        return schemes == null ? null : schemes.get(c.toString());
    }

    public void update() {
        if (monthView != null) monthView.invalidate();
        if (weekView != null) weekView.invalidate();
    }

    public int getCurYear() { return today.getYear(); }

    public int getCurMonth() { return today.getMonth(); }

    public int getCurDay() { return today.getDay(); }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    boolean isMonthMode() {
        return monthMode;
    }

    private boolean inRange(Calendar c) {
        return (min == null || c.compareTo(min) >= 0) && (max == null || c.compareTo(max) <= 0);
    }

    public void scrollToCalendar(int year, int month, int dayOfMonth) {
        scrollToCalendar(year, month, dayOfMonth, false);
    }

    /**
     * smoothScroll is ignored here and the page changes at once, unlike the library, where it
     * decides whether the pager animates to the date.
     */
    public void scrollToCalendar(int year, int month, int dayOfMonth, boolean smoothScroll) {
        Calendar c = day(year, month, dayOfMonth);
        if (!inRange(c)) return;
        select(c, false);
    }

    void onClickDay(Calendar c) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(c)) {
            interceptListener.onCalendarInterceptClick(c, true);
            return;
        }
        if (!inRange(c)) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(c);
            return;
        }
        select(c, true);
    }

    private void select(Calendar c, boolean isClick) {
        selected = copy(c);
        show(selected);
        // The week start is always passed as 1 (Sunday) here, while the library passes its
        // configured week start.
        if (weekBar != null) weekBar.onDateSelected(selected, 1, isClick);
        if (selectListener != null) selectListener.onCalendarSelect(selected, isClick);
    }

    private void show(Calendar c) {
        boolean monthChanged = c.getYear() != shown.getYear() || c.getMonth() != shown.getMonth();
        boolean yearChanged = c.getYear() != shown.getYear();
        List<Calendar> oldWeek = getCurrentWeekCalendars();
        shown = copy(c);
        refresh();
        if (monthChanged && monthChangeListener != null) monthChangeListener.onMonthChange(shown.getYear(), shown.getMonth());
        if (yearChanged && yearChangeListener != null) yearChangeListener.onYearChange(shown.getYear());
        if (!oldWeek.equals(getCurrentWeekCalendars()) && weekChangeListener != null) weekChangeListener.onWeekChange(getCurrentWeekCalendars());
    }

    public void scrollToNext() {
        page(1);
    }

    public void scrollToPre() {
        page(-1);
    }

    private void page(int direction) {
        Calendar next = monthMode ? day(shown.getYear(), shown.getMonth() + direction, 1) : day(shown.getYear(), shown.getMonth(), shown.getDay() + 7 * direction);
        Calendar last = monthMode ? day(next.getYear(), next.getMonth() + 1, 0) : day(next.getYear(), next.getMonth(), next.getDay());
        if (direction > 0 && max != null && next.compareTo(max) > 0) return;
        if (direction < 0 && min != null && last.compareTo(min) < 0 && monthMode) return;
        show(next);
    }

    /** The seven days (Sunday first) of the week that holds the shown day. */
    public List<Calendar> getCurrentWeekCalendars() {
        java.util.Calendar g = new GregorianCalendar(shown.getYear(), shown.getMonth() - 1, shown.getDay());
        g.add(java.util.Calendar.DAY_OF_MONTH, 1 - g.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            week.add(mark(day(g.get(java.util.Calendar.YEAR), g.get(java.util.Calendar.MONTH) + 1, g.get(java.util.Calendar.DAY_OF_MONTH))));
            g.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return week;
    }

    private List<Calendar> monthCalendars() {
        java.util.Calendar g = new GregorianCalendar(shown.getYear(), shown.getMonth() - 1, 1);
        g.add(java.util.Calendar.DAY_OF_MONTH, 1 - g.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            Calendar c = mark(day(g.get(java.util.Calendar.YEAR), g.get(java.util.Calendar.MONTH) + 1, g.get(java.util.Calendar.DAY_OF_MONTH)));
            c.setCurrentMonth(c.getMonth() == shown.getMonth());
            days.add(c);
            g.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private Calendar mark(Calendar c) {
        c.setCurrentDay(c.equals(today));
        return c;
    }

    private void refresh() {
        if (monthView != null) {
            monthView.mItems = monthCalendars();
            monthView.setVisibility(monthMode || weekView == null ? VISIBLE : GONE);
            monthView.requestLayout();
            monthView.invalidate();
        }
        if (weekView != null) {
            weekView.mItems = getCurrentWeekCalendars();
            weekView.setVisibility(!monthMode || monthView == null ? VISIBLE : GONE);
            weekView.requestLayout();
            weekView.invalidate();
        }
    }

    void setMonthMode(boolean month) {
        if (monthMode == month) return;
        monthMode = month;
        refresh();
        if (viewChangeListener != null) viewChangeListener.onViewChange(month);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener l) { selectListener = l; }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener l) { interceptListener = l; }

    public void setOnMonthChangeListener(OnMonthChangeListener l) { monthChangeListener = l; }

    public void setOnViewChangeListener(OnViewChangeListener l) { viewChangeListener = l; }

    public void setOnWeekChangeListener(OnWeekChangeListener l) { weekChangeListener = l; }

    public void setOnYearChangeListener(OnYearChangeListener l) { yearChangeListener = l; }
}
