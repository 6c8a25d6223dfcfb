/*
 * Runs chapter practice from the home practice tab. It chooses a chapter section, answers single
 * and multiple choice questions, collects one, asks for a video explanation and reports an error.
 * It also answers one case-analysis part and restarts a finished chapter. Results are checked
 * mostly on the Backend store's answer records, book entries and error list, and only partly on
 * screen. Every test opens the tab through practice, and pause is used wherever a second tap on
 * the same view must not be dropped.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.doexercise;

import static com.ixraria.zhuchengjiaoyu.testing.Backend.logIn;
import static com.ixraria.zhuchengjiaoyu.testing.Backend.until;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.next;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.open;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.texts;
import static com.ixraria.zhuchengjiaoyu.testing.Backend.dialogText;
import static com.ixraria.zhuchengjiaoyu.testing.Backend.toast;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.testing.Backend;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.chapterexercise.ChapterExerciseActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.choosechapter.ChooseChapterActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.usererrorcorrect.UserErrorCorrectActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;
import com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.ChapterCaseAnalysisFragment;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.Store;

/** Chapter exercise: answering single and multiple choice, collecting, asking for a video explanation and reporting an error. */
@RunWith(RobolectricTestRunner.class)
public class ChapterExerciseTest {
    @Rule
    public Backend backend = new Backend();

    /** Opens the practice tab and, once it shows this chapter progress, returns the first subject's page. */
    public static View practice(HomeActivity home, String progress) {
        ((RadioButton) home.findViewById(R.id.rb_exercise)).performClick();
        until(() -> texts(home.getWindow().getDecorView()).contains(progress));
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (!(page instanceof DoExerciseFragment)) continue;
            for (Fragment subject : page.getChildFragmentManager().getFragments()) {
                if (subject instanceof DoExerciseInnerFragment && subject.getArguments().getInt("id") == 11) return subject.getView();
            }
        }
        throw new AssertionError("no practice page for the subject");
    }

    private static void pause() {
        try {
            Thread.sleep(1100); // the question screens drop a second tap on the same view within a second
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // After the sleep, one loop turn runs whatever the app posted meanwhile.
        until(() -> true);
    }

    @Test
    public void chapterQuestionsAreAnsweredCollectedExplainedAndReported() {
        Store store = backend.server.store;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn("13800000001", "abc123")).setup().get();
        // The progress reads 0/4 while this user has no answers.
        practice(home, "章节进度0/4").findViewById(R.id.rel_practice).performClick();
        ChooseChapterActivity chooser = open(next(home, ChooseChapterActivity.class));
        until(() -> texts(chooser.getWindow().getDecorView()).contains("第一章 资金时间价值"));
        android.support.v7.widget.RecyclerView chapters = chooser.findViewById(R.id.recyclerView);
        // When the chooser starts with only the chapter row, tapping it opens the sections. The
        // wait then expects three rows, the chapter and its two sections, and row 1 is the first
        // section.
        if (chapters.getAdapter().getItemCount() == 1) tapRow(chapters, 0); // opens the chapter's sections
        until(() -> chapters.getAdapter().getItemCount() == 3);
        tapRow(chapters, 1);
        ChapterExerciseActivity exercise = open(next(chooser, ChapterExerciseActivity.class));
        until(() -> texts(exercise.getWindow().getDecorView()).contains("单利计息时利息与什么成正比？"));
        List<Fragment> questions = exercise.getSupportFragmentManager().getFragments();
        Store.User user = store.userByPhone("13800000001");

        // Option index 2 is the third option, recorded as "C" with result 1.
        tapRow(questions.get(0).getView().findViewById(R.id.answer_rv), 2);
        until(() -> store.records.size() == 1);
        assertEquals("C", store.records.get(0).answer);
        assertEquals(1, store.records.get(0).result);

        View multiple = questions.get(1).getView();
        // Tapping options 0 and 2 records "A,C" once the analysis is asked for. That answer has
        // result 2 and puts topic 8112 in book 1.
        tapRow(multiple.findViewById(R.id.answer_rv), 0);
        tapRow(multiple.findViewById(R.id.answer_rv), 2);
        // The wait after the second tap keeps the analysis click from being dropped.
        pause();
        multiple.findViewById(R.id.see_analysis_text).performClick();
        until(() -> store.records.size() == 2);
        assertEquals("A,C", store.records.get(1).answer);
        assertEquals(2, store.records.get(1).result);
        assertTrue(store.inBook(user, 1, 8112));

        // Collecting the question on show puts topic 8111 in book 2 and switches the button's
        // text.
        exercise.findViewById(R.id.tv_collection).performClick();
        until(() -> "收藏成功".equals(toast()));
        assertTrue(store.inBook(user, 2, 8111));
        assertEquals("取消收藏", ((TextView) exercise.findViewById(R.id.tv_collection)).getText().toString());

        View first = questions.get(0).getView();
        first.findViewById(R.id.tv_video_explain).performClick();
        until(() -> true);
        // Confirming the video request shows the feedback dialog. After the pause, a second
        // request for the same question gets the already-asked toast, and the collection is left
        // as it was.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_text).performClick();
        until(() -> exercise.getString(R.string.exercise_video_fb).equals(dialogText()));
        assertTrue(store.inBook(user, 2, 8111));
        pause();
        first.findViewById(R.id.tv_video_explain).performClick();
        until(() -> exercise.getString(R.string.exercise_video_fb_already).equals(toast()));

        first.findViewById(R.id.user_up_error_text).performClick();
        UserErrorCorrectActivity report = open(next(exercise, UserErrorCorrectActivity.class));
        ((TextView) report.findViewById(R.id.content_edit)).setText("选项C表述不完整");
        report.findViewById(R.id.submit_text).performClick();
        until(() -> "感谢您的纠错".equals(toast()));
        // Error reports are stored as the topic id, a colon and the typed text.
        assertEquals("8111: 选项C表述不完整", store.topicErrors.get(0));
    }

    @Test
    public void aCaseAnalysisPartIsAnsweredOnItsOwn() {
        Store store = backend.server.store;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn("13800000001", "abc123")).setup().get();
        practice(home, "章节进度0/4").findViewById(R.id.rel_practice).performClick();
        ChooseChapterActivity chooser = open(next(home, ChooseChapterActivity.class));
        until(() -> texts(chooser.getWindow().getDecorView()).contains("第一章 资金时间价值"));
        // clickItem(0, 1) opens section 1 of chapter 0 directly, without the row taps the first
        // test uses.
        chooser.clickItem(0, 1);
        ChapterExerciseActivity exercise = open(next(chooser, ChapterExerciseActivity.class));
        until(() -> exercise.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChapterCaseAnalysisFragment && f.getView() != null));
        Fragment part = exercise.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChapterCaseAnalysisFragment).findFirst().get();
        android.support.v7.widget.RecyclerView outer = part.getView().findViewById(R.id.topView);
        tapRow(outer, 0);
        // Scans the outer rows in order until one holds an option list, and taps that list's first
        // option.
        android.support.v7.widget.RecyclerView options = null;
        for (int i = 0; options == null && i < outer.getAdapter().getItemCount(); i++) {
            options = outer.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.option_recyclerView);
        }
        tapRow(options, 0);
        until(() -> store.records.size() == 1);
        // The record carries the part's own topic id, 81221.
        assertEquals(81221, store.records.get(0).topicId);
        assertEquals(1, store.records.get(0).result);
    }

    @Test
    public void aFinishedChapterRestartsWithItsAnswersClearedAndTheCardJumpsToAQuestion() {
        Store store = backend.server.store;
        Store.User user = store.userByPhone("13800000001");
        // Seeding two answers for today makes the tab show 2/4 and the chosen section count as
        // finished.
        store.answer(user, 8111, "C", 1, java.time.LocalDate.now());
        store.answer(user, 8112, "A", 2, java.time.LocalDate.now());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn("13800000001", "abc123")).setup().get();
        View practice = practice(home, "章节进度2/4");
        practice.findViewById(R.id.rel_practice).performClick();
        ChooseChapterActivity chooser = open(next(home, ChooseChapterActivity.class));
        until(() -> texts(chooser.getWindow().getDecorView()).contains("第一章 资金时间价值"));
        chooser.clickItem(0, 0);
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("本章节练习题已全部做完，是否重新开始？", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        // On this dialog the cancel button is the restart choice: the exercise opens and every
        // answer record is gone.
        ask.findViewById(R.id.cancel_text).performClick();
        ChapterExerciseActivity exercise = open(next(chooser, ChapterExerciseActivity.class));
        until(() -> texts(exercise.getWindow().getDecorView()).contains("单利计息时利息与什么成正比？"));
        assertEquals(0, store.records.size());

        android.support.v4.view.ViewPager pages = exercise.findViewById(R.id.viewPager);
        pages.setCurrentItem(1);
        // The pager is moved to the second question and clicks are enabled before the card opens.
        // Tapping cell 0 on the card must bring the pager back to item 0.
        Backend.enableClicks();
        exercise.findViewById(R.id.tv_answer_card).performClick();
        until(() -> exercise.getSupportFragmentManager().findFragmentByTag("ChapterExerciseAnswerCardFragment") != null);
        View card = exercise.getSupportFragmentManager().findFragmentByTag("ChapterExerciseAnswerCardFragment").getView();
        tapRow(card.findViewById(R.id.radio_gridview), 0);
        until(() -> pages.getCurrentItem() == 0);
    }
}
