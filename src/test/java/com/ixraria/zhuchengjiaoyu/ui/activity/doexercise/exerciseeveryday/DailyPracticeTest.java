/*
 * Opens daily practice from the exercise page, using ChapterExerciseTest's practice helper, and
 * answers today's question by tapping an option. It then checks that the server recorded the
 * answer. Next it opens the day calendar and reads the dialog's private schemeMap by reflection to
 * confirm that only today is marked. The server's Store is shared between the app's requests and
 * the assertions.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.exerciseeveryday;

import static com.ixraria.zhuchengjiaoyu.testing.Backend.logIn;
import static com.ixraria.zhuchengjiaoyu.testing.Backend.until;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.next;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.open;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.tapRow;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.texts;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.testing.Backend;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogDayCalendar;

import java.time.LocalDate;
import java.util.Map;

import static com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.doexercise.ChapterExerciseTest.practice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import schoolserver.Store;

/** Daily practice: today's question answered on the server, and the day calendar marking that day. */
@RunWith(RobolectricTestRunner.class)
public class DailyPracticeTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void todaysQuestionIsAnsweredAndMarkedInTheCalendar() throws Exception {
        Store store = backend.server.store;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn("13800000001", "abc123")).setup().get();
        // practice waits until the exercise page shows the given progress text and returns that
        // page's view.
        View practice = practice(home, "章节进度0/4");
        practice.findViewById(R.id.rel_exercise_day).performClick();
        ExerciseEveryDayActivity daily = open(next(home, ExerciseEveryDayActivity.class));
        until(() -> texts(daily.getWindow().getDecorView()).contains("年金的特点是？"));
        Fragment today = null;
        // Several fragments may be attached; the one whose view shows the question text is kept,
        // and the last match wins.
        for (Fragment f : daily.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && texts(f.getView()).contains("年金的特点是？")) today = f;
        }
        // Taps the second row of the answer list.
        tapRow(today.getView().findViewById(R.id.answer_rv), 1);
        // The test waits until the server holds exactly one record, then expects its result to be
        // 2.
        until(() -> store.records.size() == 1);
        assertEquals(2, store.records.get(0).result);

        // Tapping the title opens the calendar dialog. The bare until idles the main looper so it
        // is shown.
        daily.findViewById(R.id.title_constraint_layout).performClick();
        until(() -> true);
        CustomDialogDayCalendar calendar = null;
        // The calendar dialog is a child fragment of today's question fragment, not of the
        // activity.
        for (Fragment f : today.getChildFragmentManager().getFragments()) {
            if (f instanceof CustomDialogDayCalendar) calendar = (CustomDialogDayCalendar) f;
        }
        // schemeMap is private, so reflection is the only way to read the dialog's day marks.
        java.lang.reflect.Field marks = CustomDialogDayCalendar.class.getDeclaredField("schemeMap");
        marks.setAccessible(true);
        Map<?, ?> schemes = (Map<?, ?>) marks.get(calendar);
        // The marks arrive from the server, so the test waits until there is exactly one.
        until(() -> schemes.size() == 1);
        com.haibin.calendarview.Calendar marked = (com.haibin.calendarview.Calendar) schemes.values().iterator().next();
        // Only the day of the month is compared, not the month or year.
        assertEquals(LocalDate.now().getDayOfMonth(), marked.getDay());
    }
}
