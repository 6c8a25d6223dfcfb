/*
 * Shows an image in a dialog pinned to the right edge, 85 dp wide with a height that follows the
 * image's aspect ratio, and dismisses itself seven seconds after being shown. show starts the
 * countdown and cancel stops it before closing, so the timer runs only while the dialog is up. The
 * action label forwards its click to a caller-set listener, or closes the dialog when none is set.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.util.glide.GlideUtil;

import java.io.File;
import java.util.Objects;

public class CustomDialogScreen extends Dialog {

    @BindView(R.id.iv_img)
    ImageView ivImg;

    private View.OnClickListener actionListener;
    private CountDownTimer timer;
    @BindView(R.id.tv_action)
    TextView tvAction;

    public CustomDialogScreen(@NonNull Context context, String imgPath) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_screen);
        getWindow().setGravity(Gravity.RIGHT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding comes after setContentView so ivImg exists when the sizing code below reads its
        // layout params.
        ButterKnife.bind(this);
        Objects.requireNonNull(getWindow()).setDimAmount(0.4f);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image's dimensions are read into options; no pixels are loaded.
        options.inJustDecodeBounds = true;
        //返回为空
        BitmapFactory.decodeFile(new File(imgPath).getPath(), options);
        LogUtils.i("Tag", "params-->" + options.outWidth + " == " + options.outHeight);
        ViewGroup.LayoutParams params = ivImg.getLayoutParams();
        params.width = ConvertUtils.dp2px(85);
        // For an 85 dp width, a 200 by 400 pixel file gives 400 / 200 * 85 = 170 dp, which is then
        // converted to pixels.
        params.height = ConvertUtils.dp2px(options.outHeight * 1.0f / options.outWidth * 85);
        ivImg.setLayoutParams(params);
        GlideUtil.loadObject(context, imgPath, ivImg, null);
        // There is no per-tick work; onFinish checks isShowing so a dialog already closed another
        // way is not cancelled again.
        timer = new CountDownTimer(7 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (isShowing()) {
                    CustomDialogScreen.this.cancel();
                }
            }
        };
    }

    @OnClick(R.id.tv_action)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_action) {
            // When a listener is set the dialog stays open, and closing is left to that listener.
            if (actionListener != null) {
                actionListener.onClick(view);
            } else {
                cancel();
            }
        }
    }

    public void setActionListener(View.OnClickListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void show() {
        super.show();
        timer.start();
    }

    @Override
    public void cancel() {
        // Stopping the timer first keeps a later onFinish from running for a closed dialog.
        timer.cancel();
        super.cancel();
    }
}
