/*
 * Download button view that draws its text centered and, only while downloading, a ring around it
 * showing percent done. Each public method sets the progress and text through show and redraws. A
 * progress of -1 means no ring.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 资料下载按钮：未开始/等待时显示文字，下载中显示圆环进度，暂停/出错显示文字，完成显示“已下载”
 */
public class DownloadProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress = -1;
    private String text = "下载";

    public DownloadProgress(Context context) {
        this(context, null);
    }

    public DownloadProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4);
        ringPaint.setColor(Color.parseColor("#F39E53"));
        textPaint.setColor(Color.parseColor("#F39E53"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(28);
    }

    public void notStartOrWaiting(String text) {
        show(-1, text);
    }

    public void start(int progress) {
        // The ring is clamped to 0..100 but the label uses the raw value, so 120 draws a full ring
        // labeled "120%".
        show(Math.max(0, Math.min(100, progress)), progress + "%");
    }

    public void pauseOrError(String text) {
        show(-1, text);
    }

    public void finish() {
        show(-1, "已下载");
    }

    private void show(int progress, String text) {
        this.progress = progress;
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress >= 0) {
            float inset = ringPaint.getStrokeWidth();
            // Inset by the stroke width so the ring stays inside the view's bounds.
            oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
            // Starts at the top (-90 degrees) and sweeps clockwise; progress 25 sweeps 90 degrees.
            canvas.drawArc(oval, -90, 360 * progress / 100f, false, ringPaint);
        }
        // Ascent is negative, so subtracting half of descent plus ascent centers the text
        // vertically on the middle.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
