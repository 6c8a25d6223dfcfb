/*
 * Tests logging out from the mine tab and from settings, an expired session, a password change by
 * old password or by SMS code, and a phone change in two pager steps. Backend.logIn signs in first
 * and returns the intent that login started; the later password asserts show it is null when the
 * login is refused. Each screen is then built directly and driven by clicks, and until waits on
 * dialog text, preferences or codes in the store. Successful changes finish through acceptReLogin,
 * which checks that the stored phone is cleared and that both home and login are started.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter;

import static com.ixraria.zhuchengjiaoyu.testing.Backend.dialogText;
import static com.ixraria.zhuchengjiaoyu.testing.Backend.logIn;
import static com.ixraria.zhuchengjiaoyu.testing.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.testing.Backend;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.LoginActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter.mypassword.mypasswordbymsg.PCMyPasswordByMsgActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter.mypassword.mypasswordbyold.PCMyPasswordByOldActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter.myphone.PCMyPhoneActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.setting.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Logging out and changing the password or the phone, on the backend's replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountChangesTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * With the default "", a cleared phone reads as the empty string that the logout checks wait
     * for.
     */
    private static String prefs(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).getString(key, "");
    }

    /**
     * The TextView cast also covers the EditText fields, since EditText is a TextView.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Dismisses the shown tip and follows the re-login the app asks for: home, then login. */
    private static void acceptReLogin(Activity activity) {
        // The first dismissal closes the success dialog each caller waited for, which makes the
        // re-login tip appear.
        ShadowDialog.getLatestDialog().dismiss();
        until(() -> "修改成功，请重新登录".equals(dialogText()));
        // The phone is already cleared while the re-login tip is still showing.
        assertEquals("", prefs("phone"));
        ShadowDialog.getLatestDialog().dismiss();
        until(() -> true);
        // Both started intents go into a set, so the order home and login start in does not
        // matter, but both must be started. Any third intent is not checked.
        java.util.Set<String> opened = new java.util.HashSet<>();
        opened.add(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        opened.add(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(HomeActivity.class.getName(), LoginActivity.class.getName())), opened);
    }

    /**
     * Builds home from the given intent (after login, or the restart intent) and switches to the
     * mine tab; the loop turn lets the tab fill its views.
     */
    private static HomeActivity mineTab(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ((RadioButton) home.findViewById(R.id.rb_mine)).performClick();
        until(() -> true);
        return home;
    }

    @Test
    public void logOutFromMine() {
        HomeActivity home = mineTab(logIn("13800000001", "abc123"));
        home.findViewById(R.id.logout_text_view).performClick();
        // The latest dialog is the confirmation opened by the logout click.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.sure_text).performClick();
        // The wait ends once the phone is cleared, and only then is the restart intent read.
        until(() -> "".equals(prefs("phone")));
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        // The restarted home shows the logged-out name on the mine tab.
        TextView name = mineTab(restart).findViewById(R.id.name_text_view);
        assertEquals("未登录", name.getText().toString());
    }

    @Test
    public void logOutFromSettings() {
        logIn("13800000001", "abc123");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.exit_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_text).performClick();
        until(() -> "".equals(prefs("phone")));
        // A session count of zero shows that logging out from settings also ended the session in
        // the server's store, not only on the device.
        assertEquals(0, backend.server.store.sessionCount());
    }

    @Test
    public void anExpiredSessionAsksToLogInAgain() {
        logIn("13800000001", "abc123");
        // Closing every session in the store while the device keeps its token makes the next
        // request fail. The app then shows the expired-session dialog and clears the stored phone.
        backend.server.store.closeAllSessions();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.exit_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_text).performClick();
        until(() -> "登录失效，请重新登录".equals(dialogText()));
        assertEquals("", prefs("phone"));
    }

    @Test
    public void changeThePasswordWithTheOldOneThenLogInAgain() {
        logIn("13800000001", "abc123");
        PCMyPasswordByOldActivity screen = Robolectric.buildActivity(PCMyPasswordByOldActivity.class).setup().get();
        type(screen, R.id.cur_psd_edit, "abc123");
        type(screen, R.id.new_psd_edit, "new456");
        type(screen, R.id.new_psd_again_edit, "new456");
        screen.findViewById(R.id.newpassword_confirm_text).performClick();
        until(() -> "修改密码成功".equals(dialogText()));
        acceptReLogin(screen);
        // After the change the old password is refused and the new one logs in.
        assertNull(logIn("13800000001", "abc123"));
        assertEquals(HomeActivity.class.getName(), logIn("13800000001", "new456").getComponent().getClassName());
    }

    @Test
    public void changeThePasswordWithAnSmsCode() {
        logIn("13800000001", "abc123");
        PCMyPasswordByMsgActivity screen = Robolectric.buildActivity(PCMyPasswordByMsgActivity.class).setup().get();
        screen.findViewById(R.id.get_code_text).performClick();
        until(() -> backend.server.store.lastCode("13800000001", "RESET_PASSWORD") != null);
        type(screen, R.id.sms_code_edit, backend.server.store.lastCode("13800000001", "RESET_PASSWORD"));
        type(screen, R.id.new_psd_edit, "sms789");
        type(screen, R.id.new_psd_again_edit, "sms789");
        screen.findViewById(R.id.newphone_confirm_text).performClick();
        until(() -> "密码重置成功".equals(dialogText()));
        acceptReLogin(screen);
        assertEquals(HomeActivity.class.getName(), logIn("13800000001", "sms789").getComponent().getClassName());
    }

    @Test
    public void changeThePhoneInTwoStepsThenLogInWithTheNewNumber() {
        logIn("13800000001", "abc123");
        PCMyPhoneActivity screen = Robolectric.buildActivity(PCMyPhoneActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // The first step's view is read straight from the pager's children.
        View check = pager.getChildAt(0);
        check.findViewById(R.id.get_code_text).performClick();
        // The same code type is used for the old and the new phone. Codes are kept per phone, so
        // the second wait looks up the new number.
        until(() -> backend.server.store.lastCode("13800000001", "CHNAGE_PHONE") != null);
        ((TextView) check.findViewById(R.id.sms_code_edit)).setText(backend.server.store.lastCode("13800000001", "CHNAGE_PHONE"));
        check.findViewById(R.id.next_step_text).performClick();
        until(() -> pager.getCurrentItem() == 1);
        // The second step is taken as the pager's last child, not looked up by item index.
        View change = pager.getChildAt(pager.getChildCount() - 1);
        ((TextView) change.findViewById(R.id.my_new_phone_edit)).setText("13900000009");
        change.findViewById(R.id.get_code_text).performClick();
        until(() -> backend.server.store.lastCode("13900000009", "CHNAGE_PHONE") != null);
        ((TextView) change.findViewById(R.id.sms_code_edit)).setText(backend.server.store.lastCode("13900000009", "CHNAGE_PHONE"));
        change.findViewById(R.id.newphone_confirm_text).performClick();
        until(() -> "恭喜您，修改成功".equals(dialogText()));
        acceptReLogin(screen);
        // Only the phone changed, so the new number logs in with the old password.
        assertEquals(HomeActivity.class.getName(), logIn("13900000009", "abc123").getComponent().getClassName());
    }
}
