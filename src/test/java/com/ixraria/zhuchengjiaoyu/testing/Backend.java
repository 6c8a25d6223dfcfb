package com.ixraria.zhuchengjiaoyu.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

/** Starts the school backend's replacement on a free port of this machine and points the app at it. */
public class Backend extends ExternalResource {
    public SchoolServer server;

    @Override
    protected void before() throws Throwable {
        enableClicks();
        // Likewise the app's own double-tap guard keeps its last tap in statics, which a new
        // process would start without.
        for (String name : new String[]{"lastClickTime", "viewId"}) {
            java.lang.reflect.Field last = com.ixraria.zhuchengjiaoyu.util.NoDoubleClick.class.getDeclaredField(name);
            last.setAccessible(true);
            last.set(null, name.equals("viewId") ? (Object) 0 : (Object) 0L);
        }
        server = new SchoolServer(0).start();
        SPUtils.getInstance("urlSetting").put("urlSetting", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * ButterKnife takes one click per main-loop turn and re-enables clicks by a post to the tapped
     * view, which a view that left its window (a dismissed dialog's button) never runs; a later
     * tap, as a user's, finds clicks enabled.
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the real login page, as a user would; returns the screen it opened, or null. */
    public static android.content.Intent logIn(String phone, String password) {
        ShadowToast.reset();
        com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.LoginActivity login =
                org.robolectric.Robolectric.buildActivity(com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = login.findViewById(com.ixraria.zhuchengjiaoyu.R.id.view_pager);
        ((TextView) page.findViewById(com.ixraria.zhuchengjiaoyu.R.id.user_phone_edit)).setText(phone);
        ((TextView) page.findViewById(com.ixraria.zhuchengjiaoyu.R.id.user_pwd_edit)).setText(password);
        page.findViewById(com.ixraria.zhuchengjiaoyu.R.id.login_text).performClick();
        until(() -> {
            android.content.Intent next = shadowOf(login).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) shadowOf(login).getNextStartedActivity(); // a permission request
            return shadowOf(login).peekNextStartedActivity() != null || toast() != null;
        });
        return shadowOf(login).getNextStartedActivity();
    }

    /** The text of the dialog shown last (the app's tips put it in text_view). */
    public static String dialogText() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(com.ixraria.zhuchengjiaoyu.R.id.text_view);
        return text == null ? null : text.getText().toString();
    }

    /** Runs the main looper until the condition holds; requests answer on other threads. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast, plain or with the app's custom_tip view. */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        View view = ShadowToast.getLatestToast().getView();
        if (view == null) return ShadowToast.getTextOfLatestToast();
        TextView text = view.findViewById(com.ixraria.zhuchengjiaoyu.R.id.text_view);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }
}
