/*
 * Seeds three answers for the user in the backend's store before logging in. It then goes from the
 * exercise tab to the mistakes book, then its chapter list, then the question page. There it
 * removes the shown question through the confirm dialog. The test checks the store and the count
 * the question page returns. The tap helper sends raw touch events because the swipe list reacts
 * to touches rather than to performClick.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.errorcollectionfallible;

import static com.ixraria.zhuchengjiaoyu.testing.Backend.logIn;
import static com.ixraria.zhuchengjiaoyu.testing.Backend.until;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.next;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.open;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.testing.Backend;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.chapterexercise.ChapterExerciseActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.errorcollectionfallible.basicinfo.ErrorCollecteFallibleActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.errorcollectionfallible.chapterexercise.ChapterExerciseListActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;
import com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.doexercise.DoExerciseFragment;
import com.ixraria.zhuchengjiaoyu.view.SideslipRecyclerView;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.Store;

/** The mistakes book: counts per kind, the chapter list, and removing a question from it. */
@RunWith(RobolectricTestRunner.class)
public class MistakesTest {
    @Rule
    public Backend backend = new Backend();

    /** A finger's tap on a row of the swipe list. */
    private static void tap(SideslipRecyclerView list, int position) {
        // Measuring and laying out at 1080×10000 gives the rows view holders and real bounds.
        // Without it, findViewHolderForAdapterPosition can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The touch point is 10px in from the row's left edge, at its vertical middle. For
        // example, a row from top 0 to bottom 200 gives y = 100.
        float x = row.getLeft() + 10;
        float y = (row.getTop() + row.getBottom()) / 2f;
        // DOWN and UP come 10ms apart at the same point, with no movement between, so the list
        // sees a tap rather than a swipe.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void wrongAnswersAreListedByChapterAndCanBeRemoved() {
        Store store = backend.server.store;
        Store.User user = store.userByPhone("13800000001");
        // Each seeded answer is recorded as dated today, with result 2.
        store.answer(user, 8112, "A", 2, LocalDate.now());
        store.answer(user, 8121, "B", 2, LocalDate.now());
        store.answer(user, 8201, "A", 2, LocalDate.now());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn("13800000001", "abc123")).setup().get();
        ((RadioButton) home.findViewById(R.id.rb_exercise)).performClick();
        // This progress text shows that the exercise page has loaded its data.
        until(() -> texts(home.getWindow().getDecorView()).contains("章节进度2/4"));
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            // Only the DoExerciseFragment page gets its mistakes entry tapped.
            if (page instanceof DoExerciseFragment) page.getView().findViewById(R.id.tv_mistakes_questions).performClick();
        }
        ErrorCollecteFallibleActivity book = open(next(home, ErrorCollecteFallibleActivity.class));
        until(() -> texts(book.getWindow().getDecorView()).contains("建设工程经济"));
        // The book's first fragment holds the per-kind counts and the practice entry.
        Fragment counts = book.getSupportFragmentManager().getFragments().get(0);
        counts.getView().findViewById(R.id.rel_practice).performClick();
        ChapterExerciseListActivity chapters = open(next(book, ChapterExerciseListActivity.class));
        SideslipRecyclerView list = chapters.findViewById(R.id.recyclerView);
        // The test waits for two chapter rows to load before tapping the first.
        until(() -> list.getAdapter().getItemCount() == 2);
        tap(list, 0);
        ChapterExerciseActivity questions = open(next(chapters, ChapterExerciseActivity.class));
        until(() -> texts(questions.getWindow().getDecorView()).contains("影响资金时间价值的因素有？"));
        questions.findViewById(R.id.action_constraint_layout).performClick();
        // A bare idle of the main looper, so the confirm dialog is shown before it is read.
        until(() -> true);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定将此题移出错题集？", ((android.widget.TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.sure_text).performClick();
        // After the confirm, the question page finishes itself; the test waits for that.
        until(questions::isFinishing);
        // The store should no longer hold question 8112 in the user's book.
        assertFalse(store.inBook(user, 1, 8112));
        // The -1 default tells a missing extra apart from the expected count of 0.
        assertEquals(0, org.robolectric.Shadows.shadowOf(questions).getResultIntent().getIntExtra("count", -1));
    }
}
