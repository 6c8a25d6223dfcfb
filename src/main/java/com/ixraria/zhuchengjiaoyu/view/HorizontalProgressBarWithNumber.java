/*
 * Horizontal progress bar with a max of 100. After the bar itself is drawn, it draws its
 * percentage as text centered over the bar.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 带百分比数字的水平进度条
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        paint.setTextSize(28);
        paint.setColor(Color.parseColor("#F39E53"));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private String getProgressText() {
        // Uses integer division. Progress 37 of 100 gives "37%" and progress 50 of max 200 gives
        // "25%"; a max of 0 is treated as 1.
        return getProgress() * 100 / Math.max(1, getMax()) + "%";
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(getProgressText(), getWidth() / 2f, y, paint);
    }
}
