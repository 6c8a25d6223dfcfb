/*
 * Exercises the routes into the app other than the launcher icon: the start-up ad, opened push
 * notifications, screenshot detection and the crash handler. The splash helper builds the first
 * screen, moves the main looper past its delay and returns the activity it starts, and started
 * reduces any intent to its target class name. The push helper delivers a notification-opened
 * broadcast to the receiver directly. The crash test swaps the handler's context for one that
 * records and aborts, then restores the app context and the default handler so later tests keep
 * them.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.home;

import static com.ixraria.zhuchengjiaoyu.testing.Backend.logIn;
import static com.ixraria.zhuchengjiaoyu.testing.Backend.until;
import static com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeJobsTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.receiver.MyReceiver;
import com.ixraria.zhuchengjiaoyu.testing.Backend;
import com.ixraria.zhuchengjiaoyu.ui.activity.basemain.AdvertActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.basemain.MainActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.course.courselist.CourseListActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.error.ErrorActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.feedback.FeedbackActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.LoginActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.web.WebActivity;
import com.ixraria.zhuchengjiaoyu.util.CrashHanlder;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogScreen;
import com.blankj.utilcode.util.ActivityUtils;
import com.lzy.okserver.OkDownload;

import java.time.Duration;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The ways into the app besides the launcher: the start-up ad, push messages, screenshots and the crash screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntryTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The Robolectric application, used as the context for prefs, broadcasts, the content resolver
     * and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static Intent splash() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 2100 ms moves the clock past the first screen's start-up delay; which screen it then
        // opens depends on the saved ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void fetchedAdShowsOnTheNextStartUntilItExpires() {
        // Opening home as a guest fetches the ad; the wait lasts until the downloader has a local
        // path for the image URL saved in the "ad" prefs.
        home(null);
        SharedPreferences ad = app.getSharedPreferences("ad", 0);
        until(() -> !TextUtils.isEmpty(OkDownload.getInstance().getTagPath(ad.getString("imageUrl", ""))));

        Intent next = splash();
        assertEquals(AdvertActivity.class.getName(), started(next));
        AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class, next).setup().get();
        // The skip countdown starts at 3 seconds.
        assertEquals("跳过(3)秒", ((TextView) advert.findViewById(R.id.down_count_text)).getText().toString());
        advert.findViewById(R.id.largeImg).performClick();
        Intent web = shadowOf(advert).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started(web));
        // Tapping the image opens the web screen with the ad's link and title as served by the
        // backend.
        assertEquals(backend.server.baseUrl() + "/files/ad.html", web.getStringExtra("url"));
        assertEquals("报考季优惠", web.getStringExtra("title"));

        // An ad screen built without an intent must still start something when its countdown is
        // tapped to skip.
        AdvertActivity skipped = Robolectric.buildActivity(AdvertActivity.class).setup().get();
        skipped.findViewById(R.id.down_count_text).performClick();
        assertNotEquals(null, shadowOf(skipped).getNextStartedActivity());

        // A time one second in the past in the ad prefs makes the next start skip the ad screen.
        ad.edit().putLong("time", System.currentTimeMillis() - 1000).commit();
        assertNotEquals(AdvertActivity.class.getName(), started(splash()));
    }

    private void push(String json) {
        // The receiver reads the notification's payload as JSON from this extra, under the
        // notification-opened action.
        new MyReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", json));
        // Runs the main-thread work the receiver posts, so the started activity can be read right
        // after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openedPushInTheForegroundOpensItsScreen() {
        HomeActivity home = home(null);
        // A running-task list with home on top makes the app count as in the foreground, so pushes
        // open their screen directly.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, HomeActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        // A media update opens the course list at the pushed section, 3 here, and lights the
        // course dot on home.
        push("{\"type\":\"MEDIA_UPDATE\",\"courseInfo\":{\"subject\":11,\"section\":3,\"subjectName\":\"建设工程经济\",\"sectionName\":\"第三章\"}}");
        Intent course = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(), started(course));
        assertEquals(3, course.getIntExtra("section", 0));
        assertEquals(View.VISIBLE, home.findViewById(R.id.course_dot).getVisibility());

        push("{\"type\":\"CUSTOM\",\"urlTitle\":\"活动\",\"url\":\"https://op.school.example/a.html\"}");
        assertEquals("https://op.school.example/a.html", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void openedPushInTheBackgroundGoesThroughHome() {
        // With no task list set, the push is handled as in the background: home starts first and
        // forwards the custom link to the web screen.
        push("{\"type\":\"CUSTOM\",\"urlTitle\":\"活动\",\"url\":\"https://op.school.example/a.html\"}");
        Intent toHome = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started(toHome));
        HomeActivity home = home(toHome);
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started(web));
        assertEquals("活动", web.getStringExtra("title"));
    }

    @Test
    public void newScreenshotOffersFeedbackAfterLogin() {
        HomeActivity home = home(null);
        // Inserting an image row under the screenshots folder and announcing the change is what
        // the app's screenshot watcher reacts to.
        android.content.ContentValues shot = new android.content.ContentValues();
        shot.put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_1.png");
        shot.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Screenshots/");
        shot.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shot);
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        until(() -> ShadowDialog.getLatestDialog() instanceof CustomDialogScreen);
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.tv_action).performClick();
        // As a guest, the offer's action leads to login.
        assertEquals(LoginActivity.class.getName(), started(HomeShortcutsTest.next(home, LoginActivity.class)));

        logIn("13800000001", "abc123");
        // After logging in, the same dialog's action opens feedback from whichever activity is on
        // top and closes the dialog.
        offer.findViewById(R.id.tv_action).performClick();
        Intent feedback = HomeShortcutsTest.next(ActivityUtils.getTopActivity(), FeedbackActivity.class);
        assertEquals(FeedbackActivity.class.getName(), started(feedback));
        assertFalse(offer.isShowing());
    }
    @Test
    public void crashOpensTheErrorScreenWhichRestartsTheApp() {
        // The handler in place before the re-init is the one invoked; the test expects it to start
        // the error screen through the wrapper given to init.
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        Intent[] opened = new Intent[1];
        CrashHanlder.getInstance().init(new ContextWrapper(app) {
            @Override
            public void startActivity(Intent intent) {
                opened[0] = intent;
                // Throwing ends the handler at the point it starts the activity, so the process is
                // never exited.
                throw new IllegalStateException("stop before the handler ends the process");
            }
        });
        try {
            installed.uncaughtException(Looper.getMainLooper().getThread(), new RuntimeException("boom"));
        } catch (IllegalStateException expected) {
            // the handler would now call System.exit
        } finally {
            // Restoring the real context and the original default handler keeps later tests from
            // inheriting the recording wrapper.
            CrashHanlder.getInstance().init(app);
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }
        assertEquals(ErrorActivity.class.getName(), started(opened[0]));
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, opened[0]).setup().get();
        error.findViewById(R.id.restart_text).performClick();
        Intent restart = shadowOf(error).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started(restart));
        // Restart opens the first screen again and finishes the error screen.
        assertTrue(error.isFinishing());
    }
}
