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
        server = new SchoolServer(0).start();
        SPUtils.getInstance("urlSetting").put("urlSetting", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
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
