/*
 * Walks the online test from the home feed's exam shortcut to the result screen: it opens the test
 * list, picks the first paper, starts it, opens the answer card and asks for the result. The
 * helpers shared with the home tests return and open each started intent. Every step that depends
 * on views built by the one before waits with until first. The test passes when the last started
 * intent names the answer result activity.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.onlinetest;

import static com.ixraria.zhuchengjiaoyu.testing.Backend.until;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeJobsTest.feed;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeJobsTest.home;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.next;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.open;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.tapRow;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeShortcutsTest.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.testing.Backend;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.answerresult.AnswerResultActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.dozhenti.DoZhenTiActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home tab's online test: a trial paper opened from the shortcut and handed in from the answer
 * card straight to its result; the replacement serves no hand-in, so reaching the result shows that
 * nothing was saved.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTestJobTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void onlineTestIsHandedInToTheResultWithoutSaving() {
        HomeActivity home = home(null);
        feed(home).findViewById(R.id.exam_constraint_layout).performClick();
        OnlineTestActivity online = open(next(home, OnlineTestActivity.class));
        until(() -> texts(online.getWindow().getDecorView()).contains("工程经济模拟测试"));
        // The paper list sits in the first fragment the activity added, so its view can be read
        // only after the wait above has let that fragment render.
        RecyclerView papers = online.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        tapRow(papers, 0);
        DoZhenTiActivity paper = open(next(online, DoZhenTiActivity.class));
        until(() -> texts(paper.getWindow().getDecorView()).contains("资金时间价值的计算依据是？"));
        paper.findViewById(R.id.start_do_text).performClick();
        until(() -> true); // ButterKnife takes one click per main-loop turn
        paper.findViewById(R.id.tv_answer_card).performClick();
        // The answer card is a fragment added under this tag. The wait and the click below both
        // look it up by the same tag, so changing the tag breaks both.
        until(() -> paper.getSupportFragmentManager().findFragmentByTag("ZhenTiAnswerCardFragment") != null);
        paper.getSupportFragmentManager().findFragmentByTag("ZhenTiAnswerCardFragment").getView().findViewById(R.id.see_result_text).performClick();
        // The latest dialog is the confirmation opened by the see-result click, and its cancel
        // button is the choice that leads on to the result here.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_text).performClick();
        // next returns the intent the paper screen started. The test checks only its component,
        // not any extras.
        Intent result = next(paper, AnswerResultActivity.class);
        assertEquals(AnswerResultActivity.class.getName(), result.getComponent().getClassName());
    }
}
