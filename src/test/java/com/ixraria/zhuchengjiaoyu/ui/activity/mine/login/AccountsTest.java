/*
 * Tests password login, SMS login, password reset, registration and third-party binding against
 * the server held by the Backend rule. Each test builds a LoginActivity and switches its pager to
 * the page for the job. It then types into that page's fields, clicks, and waits with until for a
 * started activity, a toast or a code recorded in the server's store. Results are checked on the
 * next started intent, on the "userinfo" shared preferences and on the store. SMS codes are always
 * read back from the store, so no test depends on a fixed code.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.login;

import static com.ixraria.zhuchengjiaoyu.testing.Backend.toast;
import static com.ixraria.zhuchengjiaoyu.testing.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.testing.Backend;
import com.ixraria.zhuchengjiaoyu.ui.fragment.mine.login.LoginFragment;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;
import com.ixraria.zhuchengjiaoyu.util.AESUtils;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.MyViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, through the real login screens, on the backend's replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Set by each test, or by loginWithPassword, before page is called, because page reads its
     * pager from this activity.
     */
    private LoginActivity login;

    /**
     * Index 0 is password login, 1 register, 2 reset and 3 SMS login, as the tests use them.
     * Letting the loop run once after switching gives the pager time to create the page, and
     * instantiateItem then hands back that fragment so its view can be used.
     */
    private View page(int index) {
        MyViewPager pager = login.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        until(() -> true);
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return fragment.getView();
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Logs in through the login page; returns the screen it opened. */
    private Intent loginWithPassword(String phone, String password) {
        // Clearing toasts first means toast() reports only what this attempt showed. Otherwise a
        // toast from an earlier call in the same test would end the wait at once and be asserted
        // again.
        ShadowToast.reset();
        // A fresh activity on each call keeps repeated logins in one test from sharing field text
        // or pager position.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = page(0);
        type(page, R.id.user_phone_edit, phone);
        type(page, R.id.user_pwd_edit, password);
        page.findViewById(R.id.login_text).performClick();
        // The wait ends on either outcome: a started screen on success, or a toast on refusal.
        // When only a toast came, getNextStartedActivity returns null, which the refusal checks
        // assert.
        until(() -> shadowOf(login).peekNextStartedActivity() != null || toast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * The default is "", so a key that was cleared or never written reads as the empty string. The
     * refusal and logout checks compare against exactly that.
     */
    private static String prefs(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).getString(key, "");
    }

    @Test
    public void loginWithPasswordEndsOnHomeWithTheUserStored() {
        Intent next = loginWithPassword("13800000001", "abc123");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", prefs("phone"));
        // The token is stored encrypted. Once decrypted it must split on dots into three parts;
        // for example "a.b.c" gives a length of 3.
        assertEquals(3, AESUtils.decrypt(RuntimeEnvironment.getApplication(), prefs("token")).split("\\.").length);
        assertEquals(1, Util.getUserId(RuntimeEnvironment.getApplication()));
        // Home is built from the intent the login started, so any extras that login put in it
        // reach the screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ((RadioButton) home.findViewById(R.id.rb_mine)).performClick();
        // One loop turn lets the mine tab load the profile before its name is read.
        until(() -> true);
        TextView name = home.findViewById(R.id.name_text_view);
        assertEquals("学员小张", name.getText().toString());
    }

    @Test
    public void loginChecksThePhoneAndPasswordAndShowsTheServersRefusal() {
        Context app = RuntimeEnvironment.getApplication();
        // The first three cases (empty phone, the five-digit "12345", empty password) are refused
        // with the app's own string resources. The fourth is refused with the server's message,
        // and the last assert shows that no refused attempt stored a phone.
        assertNull(loginWithPassword("", "abc123"));
        assertEquals(app.getString(R.string.phone_empty), toast());
        assertNull(loginWithPassword("12345", "abc123"));
        assertEquals(app.getString(R.string.phone_wrong), toast());
        assertNull(loginWithPassword("13800000001", ""));
        assertEquals(app.getString(R.string.password_empty), toast());
        assertNull(loginWithPassword("13800000001", "wrong1"));
        assertEquals("密码错误", toast());
        assertEquals("", prefs("phone"));
    }

    @Test
    public void loginWithAnSmsCode() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The SMS link on page 0 switches to page 3; page(3) then sets that item again and returns
        // its view.
        page(0).findViewById(R.id.sms_login_text).performClick();
        View sms = page(3);
        type(sms, R.id.user_phone_edit, "13800000001");
        sms.findViewById(R.id.tv_cod).performClick();
        until(() -> backend.server.store.lastCode("13800000001", "LOGIN") != null);
        // Types a code that is sure to differ from the one sent: "111111" if the store sent
        // "000000", and "000000" otherwise.
        type(sms, R.id.user_code_edit, "000000".equals(backend.server.store.lastCode("13800000001", "LOGIN")) ? "111111" : "000000");
        sms.findViewById(R.id.sms_login_text).performClick();
        until(() -> "验证码错误".equals(toast()));
        // The code that was really sent is then accepted, so one wrong entry does not use it up.
        type(sms, R.id.user_code_edit, backend.server.store.lastCode("13800000001", "LOGIN"));
        sms.findViewById(R.id.sms_login_text).performClick();
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000001", prefs("phone"));
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithTheNewOne() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(page(0), R.id.user_phone_edit, "13800000001");
        // The phone is typed only on the login page. The reset page is never given a phone, yet
        // the wait below expects a code for this number, so the number must carry over.
        page(0).findViewById(R.id.forget_pwd_text).performClick();
        View reset = page(2);
        reset.findViewById(R.id.tv_cod).performClick();
        until(() -> backend.server.store.lastCode("13800000001", "RESET_PASSWORD") != null);
        type(reset, R.id.user_code_edit, backend.server.store.lastCode("13800000001", "RESET_PASSWORD"));
        type(reset, R.id.user_pwd_edit, "xyz789");
        reset.findViewById(R.id.register_text).performClick();
        until(() -> "密码重置成功".equals(toast()));
        // After the reset the old password is refused and the new one opens home.
        assertNull(loginWithPassword("13800000001", "abc123"));
        assertEquals("密码错误", toast());
        assertEquals(HomeActivity.class.getName(), loginWithPassword("13800000001", "xyz789").getComponent().getClassName());
    }

    @Test
    public void thirdPartyLoginBindsAPhoneThenLogsInDirectly() {
        // the device has WeChat, but the sign-in service is a stand-in that can't sign in: nothing opens
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        page(0).findViewById(R.id.iv_wechat).performClick();
        until(() -> true);
        assertNull(shadowOf(login).getNextStartedActivity());
        // an unbound account: quick_login refuses with 10044 and the bind screen opens
        LoginFragment fragment = (LoginFragment) login.getSupportFragmentManager().getFragments().get(0);
        fragment.threeLogin("wx-union-1", 1);
        // The first call, for an account with no phone bound, starts the bind screen instead of
        // home.
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(ThreeBindActivity.class.getName(), bind.getComponent().getClassName());
        ThreeBindActivity screen = Robolectric.buildActivity(ThreeBindActivity.class, bind).setup().get();
        ((EditText) screen.findViewById(R.id.my_new_phone_edit)).setText("13800000001");
        screen.findViewById(R.id.tv_code).performClick();
        // Binding asks for its own code type, so the wait keys on "SMALLPROGRAM_BIND" for this
        // phone.
        until(() -> backend.server.store.lastCode("13800000001", "SMALLPROGRAM_BIND") != null);
        ((EditText) screen.findViewById(R.id.sms_code_edit)).setText(backend.server.store.lastCode("13800000001", "SMALLPROGRAM_BIND"));
        screen.findViewById(R.id.tv_action).performClick();
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000001", prefs("phone"));
        // bound now: quick_login logs in at once
        fragment.threeLogin("wx-union-1", 1);
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerThenBackOnLoginWithTheFieldsFilled() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link on page 0 moves to page 1, where the new number is entered.
        page(0).findViewById(R.id.register_text).performClick();
        View register = page(1);
        type(register, R.id.user_phone_edit, "13900000002");
        register.findViewById(R.id.tv_cod).performClick();
        until(() -> backend.server.store.lastCode("13900000002", "REGISTER") != null);
        type(register, R.id.user_code_edit, backend.server.store.lastCode("13900000002", "REGISTER"));
        type(register, R.id.user_pwd_edit, "abc123");
        register.findViewById(R.id.register_text).performClick();
        until(() -> "恭喜您，注册成功".equals(toast()));
        // After a successful registration the login page's phone field holds the new number, and
        // the store now has a user for it.
        View loginPage = page(0);
        assertEquals("13900000002", ((EditText) loginPage.findViewById(R.id.user_phone_edit)).getText().toString());
        assertNotNull(backend.server.store.userByPhone("13900000002"));
    }
}
