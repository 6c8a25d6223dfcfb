/*
 * Holds the shared helpers most of these test classes use, and tests the home tab's shortcuts with
 * them. open builds and sets up the activity an intent names, texts gathers every non-empty text
 * under a view, and tapRow lays a list out and clicks one row. tap and next return the intent an
 * activity started, and next skips intents aimed at other screens. The tests follow each shortcut
 * from the feed to its screen, as a guest and as a logged-in user.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.home;

import static com.ixraria.zhuchengjiaoyu.testing.Backend.logIn;
import static com.ixraria.zhuchengjiaoyu.testing.Backend.until;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeJobsTest.feed;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeJobsTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.testing.Backend;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.auditioncourse.AuditionCourseActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.database.DataBaseActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.examcalendar.ExamCalendarActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.examinfo.ExamInfoActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.recruitstudent.RecruitStudentActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.watchvideo.WatchVideoActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home tab's shortcuts, each opened from the feed as a user taps it. */
@RunWith(RobolectricTestRunner.class)
public class HomeShortcutsTest {
    @Rule
    public Backend backend = new Backend();

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The class comes from the intent's component, so the caller's T must match it or the
            // cast fails at the caller.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            // The always-true condition makes until return at its first check; it is called for
            // what it runs before the new activity is returned.
            until(() -> true);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent tap(Activity from, View view) {
        view.performClick();
        // Peeking waits without using up the intent, and the following get removes it from the
        // queue.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Texts are collected depth-first, a parent's before its children's, and empty texts are
        // skipped, so callers can test membership.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Taps the row at this position of a laid-out list, as a user does. */
    public static void tapRow(RecyclerView list, int position) {
        // The wait lasts until the adapter has at least position plus one items.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Exact 1080 by 10000 pixel specs lay out enough rows that
        // findViewHolderForAdapterPosition finds a holder; a row below that height would have
        // none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static Intent next(Activity from, Class<?> screen) {
        until(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            // Drops queued intents with no component or aimed at another class; the loop stops at
            // a match or an empty queue, so the condition holds only when the wanted intent is at
            // the head.
            while (next != null && (next.getComponent() == null || !screen.getName().equals(next.getComponent().getClassName()))) {
                shadowOf(from).getNextStartedActivity();
                next = shadowOf(from).peekNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        // Removes the matched intent from the queue, so a later call does not see it again.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void examCalendarAsksGuestsToLogInAndShowsTheStagesOfTheRegion() {
        HomeActivity guest = home(null);
        feed(guest).findViewById(R.id.calendar_constraint_layout).performClick();
        // The null checks let the condition run before the tip dialog exists.
        until(() -> {
            android.app.Dialog tip = ShadowDialog.getLatestDialog();
            TextView title = tip == null ? null : tip.findViewById(R.id.tv_title);
            return title != null && "您尚未登录，登录后可查看考试日历".equals(title.getText().toString());
        });

        HomeActivity home = home(logIn("13800000001", "abc123"));
        try {
            Thread.sleep(1100); // the shortcut drops a second tap within a second
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        feed(home).findViewById(R.id.calendar_constraint_layout).performClick();
        ExamCalendarActivity calendar = open(next(home, ExamCalendarActivity.class));
        // These date texts show the calendar for the user's region, so the stage assertions below
        // run on loaded data.
        until(() -> texts(calendar.getWindow().getDecorView()).contains("2027-06-01至2027-06-15"));
        List<String> stages = texts(calendar.getWindow().getDecorView());
        assertTrue(stages.contains("广东地区") && stages.contains("2027-09-15") && stages.contains("2027-11-20"));
    }

    @Test
    public void newsAuditionsAndBrochureOpenFromTheirShortcuts() {
        com.google.gson.JsonArray all = backend.server.store.seed.getAsJsonArray("news");
        // Eleven copies of the third news item, with ids 110 to 120, make the list long enough to
        // page: 10 items on the first page, then load-more brings the count to 14.
        for (int i = 0; i < 11; i++) {
            com.google.gson.JsonObject more = all.get(2).getAsJsonObject().deepCopy();
            more.addProperty("id", 110 + i);
            all.add(more);
        }
        HomeActivity home = home(null);
        feed(home).findViewById(R.id.examination_more_constraint_layout).performClick();
        ExamInfoActivity news = open(next(home, ExamInfoActivity.class));
        RecyclerView list = news.findViewById(R.id.recycler_view);
        until(() -> list.getAdapter().getItemCount() == 10);
        ((BGARefreshLayout) news.findViewById(R.id.refresh_layout)).beginLoadingMore();
        until(() -> list.getAdapter().getItemCount() == 14);
        tapRow(news.findViewById(R.id.recycler_view), 0);
        Intent article = next(news, WebActivity.class);
        // The first row opens its article page on the backend's files path.
        assertEquals(backend.server.baseUrl() + "/files/news-101.html", article.getStringExtra("url"));

        feed(home).findViewById(R.id.audition_more_constraint_layout).performClick();
        AuditionCourseActivity auditions = open(next(home, AuditionCourseActivity.class));
        tapRow(auditions.findViewById(R.id.recyclerView), 0);
        assertEquals("工程经济精讲第一讲", next(auditions, WatchVideoActivity.class).getStringExtra("title"));

        feed(home).findViewById(R.id.brochure_constraint_layout).performClick();
        RecruitStudentActivity brochure = open(next(home, RecruitStudentActivity.class));
        com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView image = brochure.findViewById(R.id.largeImg);
        until(() -> image.isShown() && image.hasImage());
        // A brochure id with nothing behind it, 2 here, shows the empty-state text.
        RecruitStudentActivity none = open(new Intent(home, RecruitStudentActivity.class).putExtra("id", 2L));
        until(() -> texts(none.getWindow().getDecorView()).contains("还没有相关简章"));
    }

    @Test
    public void freeMaterialsAskGuestsToSignInAndListEachSubjectsFiles() {
        HomeActivity guest = home(null);
        feed(guest).findViewById(R.id.bank_constraint_layout).performClick();
        DataBaseActivity signIn = open(next(guest, DataBaseActivity.class));
        // As a guest the materials screen shows its sign-in layout.
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.relative_layout).getVisibility());

        HomeActivity home = home(logIn("13800000001", "abc123"));
        feed(home).findViewById(R.id.bank_constraint_layout).performClick();
        DataBaseActivity materials = open(next(home, DataBaseActivity.class));
        until(() -> texts(materials.getWindow().getDecorView()).contains("工程经济公式汇总"));
        List<String> shown = texts(materials.getWindow().getDecorView());
        // Each subject is listed with its files, including a file size formatted as 20.00K.
        assertTrue(shown.contains("建设工程经济") && shown.contains("建设工程法规") && shown.contains("20.00K"));
    }
}
