/*
 * Robolectric tests that build HomeActivity, click it over to the exercise tab and check the texts
 * shown by its DoExerciseFragment. The Backend rule gives each test a server whose Store it can
 * seed before the activity is built, so the tab loads that data. A null intent opens the home
 * screen without a login, and logIn's intent opens it for that phone and password. Loaded text
 * arrives asynchronously, so checks on it wait through until.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.doexercise;

import static com.ixraria.zhuchengjiaoyu.testing.Backend.logIn;
import static com.ixraria.zhuchengjiaoyu.testing.Backend.until;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.testing.Backend;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;

import java.time.LocalDate;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import schoolserver.Store;

/** The practice tab: the sign-in prompt for guests, and each subject's statistics from the user's records. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTabTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * After the click on rb_exercise, the first DoExerciseFragment among the activity's fragments
     * is taken as the tab. If none is attached, the AssertionError fails the test.
     */
    private static View practiceTab(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ((RadioButton) home.findViewById(R.id.rb_exercise)).performClick();
        until(() -> true);
        for (android.support.v4.app.Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof DoExerciseFragment) return page.getView();
        }
        throw new AssertionError("no practice tab");
    }

    @Test
    public void guestsSeeTheSignInPrompt() {
        View tab = practiceTab(null);
        assertTrue(texts(tab).contains("未登录"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.relative_layout).getVisibility());
    }

    @Test
    public void usersWithoutAnOrderAreToldTheyBoughtNoCourse() {
        // The empty orders array must be in the seed before practiceTab builds the activity, so
        // that the tab loads a user with no order.
        backend.server.store.seed.add("orders", new com.google.gson.JsonArray());
        View tab = practiceTab(logIn("13800000001", "abc123"));
        until(() -> texts(tab).contains("你没有购买相关课程"));
    }

    @Test
    public void statisticsAreComputedFromTheUsersAnswersAndHandIns() {
        Store store = backend.server.store;
        Store.User user = store.userByPhone("13800000001");
        // One answer is dated today and one yesterday, and the expected two-day streak below is
        // counted from these dates.
        store.answer(user, 8111, "C", 1, LocalDate.now());
        store.answer(user, 8112, "A", 2, LocalDate.now());
        store.answer(user, 8121, "A", 1, LocalDate.now().minusDays(1));
        store.handIn(user, 802);

        View tab = practiceTab(logIn("13800000001", "abc123"));
        // Waits for the progress text first, so the single texts snapshot read next holds the
        // loaded statistics.
        until(() -> texts(tab).contains("章节进度3/4"));
        List<String> shown = texts(tab);
        assertTrue(shown.contains("66%") && shown.contains("7道") && shown.contains("1道") && shown.contains("已连续练习2天"));
    }
}
