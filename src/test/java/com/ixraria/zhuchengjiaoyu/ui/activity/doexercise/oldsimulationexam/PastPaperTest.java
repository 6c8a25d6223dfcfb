/*
 * Drives a past paper through the exam screen in two ways. The first test leaves a started paper
 * once its clock has run, then reopens the list and expects a dialog offering to continue. The
 * second answers one question, fails to confirm a second with no choice, and hands the paper in
 * from the answer card. It then checks the store, the score screen, the analysis view after the
 * score screen returns, and the progress in the list. Both tests reuse the list intent so the list
 * can be reopened with the same extras.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.oldsimulationexam;

import static com.ixraria.zhuchengjiaoyu.testing.Backend.logIn;
import static com.ixraria.zhuchengjiaoyu.testing.Backend.toast;
import static com.ixraria.zhuchengjiaoyu.testing.Backend.until;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.next;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.open;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.tapRow;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.testing.Backend;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.answerresult.AnswerResultActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.dozhenti.DoZhenTiActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;

import static com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.doexercise.ChapterExerciseTest.practice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.Store;

/** A past paper: started from the practice tab, answered in part, handed in on the server, then shown as done. */
@RunWith(RobolectricTestRunner.class)
public class PastPaperTest {
    /**
     * Each test gets a fresh server, so the user starts with no answers and no handed-in papers.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void leavingAPaperSavesItsTimeAndTheListOffersToContinue() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn("13800000001", "abc123")).setup().get();
        // The helper returns the practice page once it shows progress 0/4, as it should for a user
        // with no answers yet.
        practice(home, "章节进度0/4").findViewById(R.id.rel_simulation).performClick();
        Intent list = next(home, OldSimulationExamActivity.class);
        OldSimulationExamActivity papers = open(list);
        until(() -> texts(papers.getWindow().getDecorView()).contains("工程经济模拟卷一"));
        tapRow(papers.findViewById(R.id.recyclerView), 0);
        org.robolectric.android.controller.ActivityController<DoZhenTiActivity> paper =
                Robolectric.buildActivity(DoZhenTiActivity.class, next(papers, DoZhenTiActivity.class)).setup();
        until(() -> texts(paper.get().getWindow().getDecorView()).contains("资金等值的三要素不包括？"));
        paper.get().findViewById(R.id.start_do_text).performClick();
        android.widget.TextView clock = paper.get().findViewById(R.id.count_down_text);
        // Waiting for 00:01 makes sure the clock has run for a second before the paper is left, so
        // there is elapsed time to save.
        until(() -> "00:01".equals(clock.getText().toString()));
        // Pausing and stopping is how the user leaving the paper is played out; the saved time is
        // what makes the list offer to continue.
        paper.pause().stop();

        OldSimulationExamActivity again = open(list);
        until(() -> texts(again.getWindow().getDecorView()).contains("工程经济模拟卷一"));
        tapRow(again.findViewById(R.id.recyclerView), 0);
        // The offer is recognised by its title matching the ex_again_last string resource; the
        // null check lets the condition be polled before any dialog exists.
        until(() -> ShadowDialog.getLatestDialog() != null && again.getString(R.string.ex_again_last).equals(
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString()));
    }

    @Test
    public void pastPaperIsAnsweredHandedInAndListedAsDone() {
        Store store = backend.server.store;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn("13800000001", "abc123")).setup().get();
        View practice = practice(home, "章节进度0/4");
        practice.findViewById(R.id.rel_old).performClick();
        Intent list = next(home, OldSimulationExamActivity.class);
        OldSimulationExamActivity papers = open(list);
        until(() -> texts(papers.getWindow().getDecorView()).contains("2025年工程经济真题"));
        tapRow(papers.findViewById(R.id.recyclerView), 0);
        Intent start = next(papers, DoZhenTiActivity.class);
        DoZhenTiActivity paper = open(start);
        // This question text shows that the first row of the real-paper list opened a different
        // paper from the simulation test above.
        until(() -> texts(paper.getWindow().getDecorView()).contains("名义利率12%，按月计息，有效年利率为？"));
        paper.findViewById(R.id.start_do_text).performClick();
        android.widget.TextView clock = paper.findViewById(R.id.count_down_text);
        until(() -> "00:01".equals(clock.getText().toString()));

        Fragment first = paper.getSupportFragmentManager().getFragments().get(0);
        tapRow(first.getView().findViewById(R.id.answer_rv), 1);
        // Tapping the option at position 1 of the first question sends one answer to the store,
        // which records it with result 1.
        until(() -> store.records.size() == 1);
        assertEquals(1, store.records.get(0).result);
        Fragment second = paper.getSupportFragmentManager().getFragments().get(1);
        second.getView().findViewById(R.id.sure_select_text).performClick();
        // Confirming with nothing selected only shows a toast; the store must still hold exactly
        // the one record.
        until(() -> "请选择答案".equals(toast()));
        assertEquals(1, store.records.size());

        // Called before the answer-card tap; the steps that follow depend on it.
        Backend.enableClicks();
        paper.findViewById(R.id.tv_answer_card).performClick();
        until(() -> paper.getSupportFragmentManager().findFragmentByTag("ZhenTiAnswerCardFragment") != null);
        paper.getSupportFragmentManager().findFragmentByTag("ZhenTiAnswerCardFragment").getView().findViewById(R.id.see_result_text).performClick();
        // The always-true condition makes until return at its first check; it is called for the
        // work it runs before returning, not to wait on any state.
        until(() -> true);
        // Tapping cancel_text on the hand-in dialog is what leads to the success toast awaited
        // next.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_text).performClick();
        until(() -> "交卷成功".equals(toast()));
        Intent result = next(paper, AnswerResultActivity.class);
        assertEquals(AnswerResultActivity.class.getName(), result.getComponent().getClassName());
        // The store marks paper 802 as handed in for this user.
        assertTrue(store.handedIn(store.userByPhone("13800000001"), 802));
        AnswerResultActivity score = open(result);
        java.util.List<String> shown = texts(score.getWindow().getDecorView());
        // Two questions, the first answered correctly and the second left empty, give 1.0 points,
        // one right, none wrong and one unanswered.
        assertTrue(shown.contains("1.0分") && shown.contains("答对1题，答错0题，未答1题"));
        ((android.view.ViewGroup) score.findViewById(R.id.number_grid)).getChildAt(1).performClick();
        // Hands the score screen's result back to the paper as RESULT_OK, because Robolectric does
        // not route results between activities by itself.
        org.robolectric.Shadows.shadowOf(paper).receiveResult(result, android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(score).getResultIntent());
        until(() -> true);
        // After the result, the paper must show some fragment whose analysis layout is visible.
        until(() -> paper.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null
                && f.getView().findViewById(R.id.see_analysis_layout) != null
                && f.getView().findViewById(R.id.see_analysis_layout).getVisibility() == View.VISIBLE));

        OldSimulationExamActivity again = open(list);
        // The reopened list reports one of two questions done.
        until(() -> texts(again.getWindow().getDecorView()).contains("当前进度：1/2"));
    }
}
