package com.ixraria.zhuchengjiaoyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.testing.Backend;
import com.ixraria.zhuchengjiaoyu.ui.activity.basemain.AdvertActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.basemain.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start under Robolectric, the host here (`mvn test -Dtest=StartApp`): MyApp, then the
 * launcher activity, as Android starts them, with the app's server setting pointed at the backend's
 * replacement on this machine before the app makes its first request. It lets the splash timer run and prints the screen reached
 * and the texts it shows; on the first run that is the guide, whose last page's button opens home, and
 * a second start shows the start-up ad that home fetched, and its timer then opens home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void start() {
        System.out.println("school server (the backend's replacement) on " + backend.server.baseUrl());
        System.out.println("== first start");
        Activity reached = launch();
        if (reached.findViewById(R.id.viewPager) instanceof ViewPager) {
            ViewPager pager = reached.findViewById(R.id.viewPager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("tapping the last guide page's button");
            pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.view2).performClick();
            show(follow(reached));
        }
        System.out.println("== second start");
        launch();
    }

    private static Activity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Activity next = follow(main);
        show(next);
        if (next instanceof AdvertActivity) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
            next = follow(next);
            show(next);
        }
        return next;
    }

    private static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity next = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getSimpleName() + "  texts: " + texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
