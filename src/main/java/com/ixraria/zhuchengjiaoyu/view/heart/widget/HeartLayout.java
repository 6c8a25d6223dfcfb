/*
 * Adds a small image at the bottom centre of the frame each time it is called and animates it
 * upward while it drifts sideways and fades out. Once the animation ends, that image is removed.
 * One Random is shared by all calls and sets each image's sideways drift.
 */
package com.ixraria.zhuchengjiaoyu.view.heart.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * 直播间飘花：每加一朵，从底部向上飘起、左右摆动并淡出
 */
public class HeartLayout extends FrameLayout {

    private final Random random = new Random();

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeartImgResource(int resId) {
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(resId);
        // The image is 32dp square, converted to pixels. At density 3 that is 96px.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        addView(heart, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The value is negative so the image moves up. It travels the layout's height or four
        // image sizes, whichever is larger, so it still rises before layout when getHeight() is 0.
        // With 96px images that is -384px.
        float rise = -Math.max(getHeight(), size * 4);
        AnimatorSet set = new AnimatorSet();
        // The sideways end point falls in [-1.5, 1.5) image sizes. For example, nextFloat() 0.8
        // gives 0.3 × 96 × 3 = 86.4px to the right.
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "translationY", 0, rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0, (random.nextFloat() - 0.5f) * size * 3),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(2500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Without this removal, each finished, fully transparent image would stay in the
                // frame.
                removeView(heart);
            }
        });
        set.start();
    }
}
