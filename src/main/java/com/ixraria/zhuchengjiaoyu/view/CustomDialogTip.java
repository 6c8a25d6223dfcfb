/*
 * Shows a message in an untitled, dimmed dialog with a transparent background and closes it three
 * seconds after show is called. The constructor fills the body text, show starts the countdown,
 * and cancel stops the countdown before closing. The title and body views are exposed through
 * getters so callers can change them.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Optional;
import com.ixraria.zhuchengjiaoyu.R;

public class CustomDialogTip extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.text_view)
    TextView textView;
    private CountDownTimer timer;

    public TextView getTextView() {
        return textView;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public CustomDialogTip(@NonNull Context context, String msg) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
        ButterKnife.bind(this);
        // getWindow may return null, so the dim and background are applied only when a window
        // exists.
        Optional.ofNullable(getWindow()).ifPresent(window -> {
            window.setDimAmount(0.3f);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        });
        textView.setText(msg);
        timer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Skips cancelling if the dialog was already closed before the three seconds ran
                // out.
                if (isShowing()) {
                    CustomDialogTip.this.cancel();
                }
            }
        };
    }

    @Override
    public void show() {
        super.show();
        timer.start();
    }

    @Override
    public void cancel() {
        timer.cancel();
        super.cancel();
    }
}
