/*
 * Starts the launcher activity and runs the main looper 2.1 seconds ahead so its delayed start
 * fires, then checks which screen it asks for. The first test starts with empty preferences and
 * walks the guide to home, checking what the guide saves. The second test saves those values first
 * and expects the home shell with five pages. Both tests share splashLeadsTo.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.basemain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.welcome.WelcomeActivity;
import com.ixraria.zhuchengjiaoyu.util.Util;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's splash, then the guide on a first run or the home shell after it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Returns the intent the splash started without launching it; each test builds the next
     * activity from it.
     */
    private static Intent splashLeadsTo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advancing the main looper's clock by 2100ms runs any delayed posts due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheGuideAndItsLastPageOpensHome() {
        Intent next = splashLeadsTo();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        // Jumps to the last guide page. The idle lets the pager create and lay out that page's
        // view.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the pager's last child as the last page's view and taps its view2 button.
        pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.view2).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        // Leaving the guide should store the "welcome" flag and the app's version code; the second
        // test seeds these same two values.
        assertTrue(app.getSharedPreferences("welcome", 0).getBoolean("welcome", false));
        assertEquals(Util.getVersionCode(app), app.getSharedPreferences("welcome", 0).getInt("version", 0));
    }

    @Test
    public void laterRunsOpenTheHomeShellWithFiveTabs() {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes the values synchronously, so they are saved before the splash reads
        // them.
        app.getSharedPreferences("welcome", 0).edit().putBoolean("welcome", true).putInt("version", Util.getVersionCode(app)).commit();
        Intent next = splashLeadsTo();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Idling lets the home shell attach its pages before the adapter's count is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = home.findViewById(R.id.vpContent);
        assertEquals(5, pages.getAdapter().getCount());
    }
}
