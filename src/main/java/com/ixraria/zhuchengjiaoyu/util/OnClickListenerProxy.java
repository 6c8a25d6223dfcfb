/*
 * Passes a click to the wrapped listener only when it comes from a different view than the last
 * passed click or after the interval has elapsed.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.os.SystemClock;
import android.view.View;

import com.annimon.stream.Optional;

public class OnClickListenerProxy implements View.OnClickListener {

    private static final long   DEFAULT_INTERVAL = 1000;
    private       long   interval;
    private       View   prevView;
    private       long   prevTime;
    private View.OnClickListener listener;

    public OnClickListenerProxy(View.OnClickListener listener) {
        this(listener, DEFAULT_INTERVAL);
    }

    public OnClickListenerProxy(View.OnClickListener listener, long interval) {
        this.listener = listener;
        this.interval = interval;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Blocked clicks do not move prevTime: with 1000 ms, clicks at 0, 600 and 1100 ms pass,
        // block, pass.
        if (!v.equals(prevView) || now - prevTime > interval) {
            prevTime = now;
            prevView = v;
            Optional.ofNullable(listener)
                    .ifPresent(listener -> listener.onClick(v));
        }
    }
}
