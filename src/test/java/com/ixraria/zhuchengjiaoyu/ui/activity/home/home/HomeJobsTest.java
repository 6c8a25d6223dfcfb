/*
 * Tests the home shell and the home tab's feed against the test backend. Other test classes reuse
 * the home helper: it builds the home activity from an optional intent and waits until the feed
 * has loaded its live rows, its news pager and its first audition. feed, auditions and text are
 * small view lookups shared by the tests. Several tests edit the backend's seed JSON and then
 * reload, so later server answers reflect the change.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.home;

import static com.ixraria.zhuchengjiaoyu.testing.Backend.dialogText;
import static com.ixraria.zhuchengjiaoyu.testing.Backend.logIn;
import static com.ixraria.zhuchengjiaoyu.testing.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.testing.Backend;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.setting.SettingActivity;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.ui.activity.watchvideo.WatchVideoActivity;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home shell and the home tab's feed, on the backend's replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * A null intent opens home as a guest, while a login intent from logIn opens it as that user.
     */
    public static HomeActivity home(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // All three parts load separately, so each is checked; the audition subtitle is read as
        // text because its view exists before the data arrives.
        until(() -> home.homeFragment.getView() != null
                && ((RecyclerView) feed(home).findViewById(R.id.live_recycler_view)).getAdapter().getItemCount() > 0
                && ((ViewPager) feed(home).findViewById(R.id.examination_view_pager)).getAdapter() != null
                && !text(auditions(home), R.id.first_subtitle_text_view).isEmpty());
        return home;
    }

    public static View feed(HomeActivity home) {
        return home.homeFragment.getView();
    }

    static View auditions(HomeActivity home) {
        return feed(home).findViewById(R.id.audition_constraint_layout);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsSwitchPagesAndBackKeepsHomeInTheBackground() {
        HomeActivity home = home(null);
        ViewPager pages = home.findViewById(R.id.vpContent);
        int[] tabs = {R.id.rb_home, R.id.rb_exercise, R.id.rb_course, R.id.rb_live, R.id.rb_mine};
        // Walking from the last tab down to the first means each click moves the pager off its
        // current page, ending on page 0, and each tab's index must match the page shown.
        for (int i = tabs.length - 1; i >= 0; i--) {
            ((RadioButton) home.findViewById(tabs[i])).performClick();
            assertEquals(i, pages.getCurrentItem());
        }
        // Back is reported as handled, yet the activity does not finish, so home stays alive
        // behind whatever comes next.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(home.isFinishing());
    }

    @Test
    public void feedShowsTheFirstIntentionAndTheTitlePopupSwitchesIt() {
        HomeActivity home = home(null);
        assertEquals("一级建造师", text(feed(home), R.id.title_text_view));
        assertEquals("工程经济精讲第一讲", text(auditions(home), R.id.first_subtitle_text_view));
        assertEquals("120次", text(auditions(home), R.id.first_play_text_view));
        assertEquals("法规精讲第一讲", text(auditions(home), R.id.second_subtitle_text_view));
        ViewPager news = feed(home).findViewById(R.id.examination_view_pager);
        assertEquals(2, news.getAdapter().getCount());
        // The seeded feed shows 2 news pages and 6 live rows.
        assertEquals(6, ((RecyclerView) feed(home).findViewById(R.id.live_recycler_view)).getAdapter().getItemCount());

        feed(home).findViewById(R.id.title_constraint_layout).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView groups = popup.findViewById(R.id.recyclerView);
        // The popup's list has no children until it is measured and laid out, and getChildAt(0)
        // needs the first group's row.
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 2000);
        GridView grid = groups.getChildAt(0).findViewById(R.id.gridview);
        // Position 1 in the first group's grid picks the second intention; the feed then reloads
        // with that intention's single audition, so the second audition slot is hidden.
        grid.performItemClick(null, 1, 1);
        until(() -> "施工管理导学".equals(text(auditions(home), R.id.first_subtitle_text_view)));
        assertEquals("二级建造师", text(feed(home), R.id.title_text_view));
        assertEquals(View.VISIBLE, auditions(home).findViewById(R.id.first_constraint_layout).getVisibility());
        assertEquals(View.GONE, auditions(home).findViewById(R.id.second_constraint_layout).getVisibility());

        // Renaming the seed's third audition and pulling to refresh shows that the refresh fetches
        // again; the wait lets the refresh animation finish first.
        backend.server.store.seed.getAsJsonArray("auditions").get(2).getAsJsonObject().addProperty("name", "施工管理导学（更新）");
        ((BGARefreshLayout) feed(home).findViewById(R.id.refresh_layout)).beginRefreshing();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        until(() -> "施工管理导学（更新）".equals(text(auditions(home), R.id.first_subtitle_text_view)));

        auditions(home).findViewById(R.id.first_constraint_layout).performClick();
        // Tapping the audition opens the video screen with the refreshed title.
        Intent watch = shadowOf(home).getNextStartedActivity();
        assertEquals(WatchVideoActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("施工管理导学（更新）", watch.getStringExtra("title"));
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseDownloadLandsInUpdate() {
        // Storage permissions and install permission are granted first so the update download can
        // be written and installed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        HomeActivity home = home(null);
        DialogFragment update = updateDialog(home);
        assertEquals("修复已知问题", text(update.getView(), R.id.content_text_view));
        assertTrue(shadowOf(update.getDialog()).isCancelable());
        update.getView().findViewById(R.id.positive_text_view).performClick();
        // The download is expected as zhuchengjiaoyu.apk in the update folder under the app's root
        // path.
        java.io.File apk = new java.io.File(Util.getRootPath(home) + "/update/zhuchengjiaoyu.apk");
        until(apk::exists);

        // With forceUpdate set to YES, a new home shows the same dialog without letting it be
        // dismissed.
        backend.server.store.seed.getAsJsonObject("version").addProperty("forceUpdate", "YES");
        assertFalse(shadowOf(updateDialog(home(null)).getDialog()).isCancelable());
    }

    private static DialogFragment updateDialog(HomeActivity home) {
        // The wait lasts until the dialog fragment is added under its tag, since it appears only
        // after the version check answers.
        until(() -> home.getSupportFragmentManager().findFragmentByTag("UpdateVerFragment") != null);
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("UpdateVerFragment");
    }

    @Test
    public void settingsCheckSaysCurrentOrOffersTheUpdate() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.check_update_relative).performClick();
        until(() -> "检测到新版本，是否更新？".equals(tipTitle()));

        // Lowering the seeded versionCode to 1 changes the answer to the up-to-date message.
        backend.server.store.seed.getAsJsonObject("version").addProperty("versionCode", 1);
        settings.findViewById(R.id.check_update_relative).performClick();
        until(() -> "已是最新版本，无需更新".equals(dialogText()));
    }

    private static String tipTitle() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog or title exists yet, so it can be polled inside until.
        TextView title = dialog == null ? null : dialog.findViewById(R.id.tv_title);
        return title == null ? null : title.getText().toString();
    }

    @Test
    public void unconfirmedFirstOrderIsShownUntilConfirmed() {
        Intent loggedIn = logIn("13800000001", "abc123");
        HomeActivity home = home(loggedIn);
        // The logged-in user's unconfirmed order is shown in a dialog at start-up; confirming
        // removes it.
        until(() -> home.getSupportFragmentManager().findFragmentByTag("OrderInfoDialogFragment") != null);
        View order = home.getSupportFragmentManager().findFragmentByTag("OrderInfoDialogFragment").getView();
        assertEquals("一建全科精讲班", text(order, R.id.real_class_text_view));
        order.findViewById(R.id.positive_text_view).performClick();
        until(() -> home.getSupportFragmentManager().findFragmentByTag("OrderInfoDialogFragment") == null);

        HomeActivity again = home(loggedIn);
        // The update dialog serves as a sign that start-up dialogs have had their turn before the
        // order dialog is checked to be absent.
        updateDialog(again);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("OrderInfoDialogFragment"));
    }

    /** Binds the live row with this room name as the list does. */
    private static View liveRow(HomeActivity home, String roomName) {
        // Creates and binds a fresh holder for each position instead of reading laid-out rows, so
        // every row can be checked without layout; the first row whose title matches is returned,
        // and an AssertionError is thrown if none does.
        RecyclerView lives = feed(home).findViewById(R.id.live_recycler_view);
        RecyclerView.Adapter adapter = lives.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(lives, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView title = row.itemView.findViewById(R.id.title_text_view);
            if (title != null && roomName.equals(title.getText().toString())) return row.itemView;
        }
        throw new AssertionError("no live row " + roomName);
    }

    private static void subscribe(HomeActivity home, String roomName) {
        try {
            Thread.sleep(1100); // the list drops a second tap on the same view within a second
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        liveRow(home, roomName).findViewById(R.id.tv_subscribe).performClick();
    }

    @Test
    public void liveNoticesAreSubscribedAndCancelledWhenAllowed() {
        HomeActivity guest = home(null);
        // A room that has already started cannot be subscribed to, even by a guest; a room not yet
        // started asks the guest to log in.
        subscribe(guest, "工程经济答疑");
        assertEquals("直播已开始，无法订阅！", dialogText());
        subscribe(guest, "工程经济直播课");
        assertEquals("您尚未登录，登录后可订阅直播", tipTitle());

        HomeActivity home = home(logIn("13800000001", "abc123"));
        subscribe(home, "工程经济直播课");
        until(() -> "预约成功，开播前会提醒您".equals(dialogText()));
        // A successful subscription rebinds the row to show its subscribed label; a second tap
        // cancels it.
        until(() -> "已订阅".equals(text(liveRow(home, "工程经济直播课"), R.id.tv_subscribe)));
        subscribe(home, "工程经济直播课");
        until(() -> "已取消预约".equals(dialogText()));
    }
}
