/*
 * Logs in through the real login page, opens home from the resulting intent and switches to the
 * course tab. It then finds the CourseInnerFragment among home's nested fragments and taps a
 * class, checking its chapter and video titles. A watch position is then seeded in the backend's
 * store and a video opened. The store's record is cleared before pausing, so the final wait passes
 * only if the app reports the position itself. The helpers next, open, tapRow and texts come from
 * HomeShortcutsTest.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.course.courselist;

import static com.ixraria.zhuchengjiaoyu.testing.Backend.logIn;
import static com.ixraria.zhuchengjiaoyu.testing.Backend.until;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.next;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.open;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.tapRow;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.texts;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.testing.Backend;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;
import com.ixraria.zhuchengjiaoyu.ui.fragment.course.course.CourseInnerFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The course tab: the bought subject's exam seasons, a class's chapters and videos, and a video's watch record. */
@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {
    /**
     * The rule starts a fresh backend for each test and points the app at it.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void seasonsLeadToAClassWhoseVideoResumesAndRecordsItsPosition() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn("13800000001", "abc123")).setup().get();
        ((RadioButton) home.findViewById(R.id.rb_course)).performClick();
        // until keeps running the main looper because server replies arrive on other threads.
        until(() -> texts(home.getWindow().getDecorView()).contains("2027年考季"));
        CourseInnerFragment subject = null;
        // Course subjects are child fragments of home's pages. The one whose view shows the season
        // text is kept; if several match, the last wins.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            for (Fragment inner : page.getChildFragmentManager().getFragments()) {
                if (inner instanceof CourseInnerFragment && inner.getView() != null && texts(inner.getView()).contains("2027年考季")) subject = (CourseInnerFragment) inner;
            }
        }
        android.support.v7.widget.RecyclerView seasons = subject.getView().findViewById(R.id.content_rv);
        // The list opens with three rows. Row 1, tapped next, is a class.
        until(() -> seasons.getAdapter().getItemCount() == 3); // the season opens with its two classes
        tapRow(seasons, 1);
        CourseListActivity course = open(next(home, CourseListActivity.class));
        until(() -> texts(course.getWindow().getDecorView()).contains("1.1 利息的计算"));
        java.util.List<String> shown = texts(course.getWindow().getDecorView());
        assertTrue(shown.contains("工程经济精讲班") && shown.contains("第一章 资金时间价值") && shown.contains("1.2 等值计算"));

        schoolserver.Store store = backend.server.store;
        schoolserver.Store.User user = store.userByPhone("13800000001");
        // Seeds a watch position of 125 for this user and video 9201, which the player should pick
        // up.
        store.watchedFor(user, 9201, 125);
        tapRow(course.findViewById(R.id.recyclerView), 1);
        org.robolectric.android.controller.ActivityController<com.ixraria.zhuchengjiaoyu.ui.activity.watchvideo.WatchVideoActivity> watch =
                Robolectric.buildActivity(com.ixraria.zhuchengjiaoyu.ui.activity.watchvideo.WatchVideoActivity.class,
                        next(course, com.ixraria.zhuchengjiaoyu.ui.activity.watchvideo.WatchVideoActivity.class)).setup();
        until(() -> texts(watch.get().getWindow().getDecorView()).contains("正在播放：1.1 利息的计算"));
        // The play address (with the saved position) comes back on another thread; give it time.
        try {
            // The half-second sleep gives the background thread time to deliver the play address.
            // until(() -> true) then just idles the main looper so the reply is handled.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        until(() -> true);
        // The store is reset to 0 so that 125 can only come back from the app's own report.
        store.watchedFor(user, 9201, 0);
        watch.pause();
        // Pausing the player should send its position; the test waits until the store holds 125
        // again.
        until(() -> store.watched(user, 9201) == 125);
    }
}
