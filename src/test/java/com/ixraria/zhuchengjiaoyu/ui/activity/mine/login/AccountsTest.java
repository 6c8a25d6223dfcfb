package com.ixraria.zhuchengjiaoyu.ui.activity.mine.login;

import static com.ixraria.zhuchengjiaoyu.testing.Backend.toast;
import static com.ixraria.zhuchengjiaoyu.testing.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.testing.Backend;
import com.ixraria.zhuchengjiaoyu.view.MyViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account jobs, through the real login screens, on the backend's replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    @Rule
    public Backend backend = new Backend();

    private LoginActivity login;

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

    @Test
    public void registerThenBackOnLoginWithTheFieldsFilled() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        page(0).findViewById(R.id.register_text).performClick();
        View register = page(1);
        type(register, R.id.user_phone_edit, "13900000002");
        register.findViewById(R.id.tv_cod).performClick();
        until(() -> backend.server.store.lastCode("13900000002", "REGISTER") != null);
        type(register, R.id.user_code_edit, backend.server.store.lastCode("13900000002", "REGISTER"));
        type(register, R.id.user_pwd_edit, "abc123");
        register.findViewById(R.id.register_text).performClick();
        until(() -> "恭喜您，注册成功".equals(toast()));
        View loginPage = page(0);
        assertEquals("13900000002", ((EditText) loginPage.findViewById(R.id.user_phone_edit)).getText().toString());
        assertNotNull(backend.server.store.userByPhone("13900000002"));
    }
}
