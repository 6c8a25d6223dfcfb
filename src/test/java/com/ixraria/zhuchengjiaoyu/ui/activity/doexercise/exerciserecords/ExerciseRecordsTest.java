/*
 * Seeds three answers for one user straight into the test server's store, logs that user in, and
 * opens the records screen from the practice tab. It then reads every text on the records screen
 * to check the per-day summary and the per-bank lines. The answers reach the screen only through
 * the server, so the test checks the whole path from stored answers to displayed records.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.exerciserecords;

import static com.ixraria.zhuchengjiaoyu.testing.Backend.logIn;
import static com.ixraria.zhuchengjiaoyu.testing.Backend.until;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.next;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.open;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.testing.Backend;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;
import com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.doexercise.DoExerciseFragment;

import java.time.LocalDate;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import schoolserver.Store;

/** Exercise records: the user's banks by day, finished and unfinished apart. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseRecordsTest {
    /**
     * Gives the test its own server and store, which the answers below are written into before the
     * app starts.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void recordsListFinishedAndUnfinishedBanksByDay() {
        Store store = backend.server.store;
        Store.User user = store.userByPhone("13800000001");
        store.answer(user, 8111, "C", 1, LocalDate.now());
        store.answer(user, 8112, "A", 2, LocalDate.now());
        store.answer(user, 8121, "A", 1, LocalDate.now().minusDays(1));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn("13800000001", "abc123")).setup().get();
        ((RadioButton) home.findViewById(R.id.rb_exercise)).performClick();
        // The progress text appears only once the practice page has loaded, so the loop below
        // finds its fragment with a view.
        until(() -> texts(home.getWindow().getDecorView()).contains("章节进度3/4"));
        // Taps the records entry on each practice fragment the manager holds; a fragment of
        // another type is skipped.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof DoExerciseFragment) page.getView().findViewById(R.id.tv_records).performClick();
        }
        ExerciseRecordsActivity records = open(next(home, ExerciseRecordsActivity.class));
        // The two answers of one bank, one of them right, give this total line.
        until(() -> texts(records.getWindow().getDecorView()).contains("总共2题  做对1题"));
        List<String> shown = texts(records.getWindow().getDecorView());
        assertTrue(shown.contains("第二节 等值计算") && shown.contains("1/2  做对1题") && shown.contains("第一节 利息计算"));
        assertTrue(shown.contains(LocalDate.now() + "(共答2题 正确率50%)"));
        // Only the chapter banks answered above are expected, so the past paper's title must not
        // appear.
        assertFalse(shown.contains("2025年工程经济真题"));
    }
}
