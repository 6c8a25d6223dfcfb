/*
 * Drawing helpers shared by the month and week views so both draw selected days and marker dots
 * the same way; the class has only static members and cannot be instantiated.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 日历格子的公共画法
 */
final class SimpleDraw {

    private SimpleDraw() {
    }

    /**
     * 选中日画圆底；返回 true 表示仍然画标记
     */
    static boolean selected(Canvas canvas, Paint paint, int x, int y, int width, int height) {
        // The circle fills 0.4 of the shorter cell side around the cell centre; e.g. a 100 × 80
        // cell gives radius 32.
        float radius = Math.min(width, height) * 0.4f;
        canvas.drawCircle(x + width / 2f, y + height / 2f, radius, paint);
        return true;
    }

    static void dot(Canvas canvas, Paint paint, int x, int y, int width, int height) {
        // The dot sits at 85% of the cell height, and its radius is width / 20 but at least 3;
        // e.g. 100 px wide gives 5, and 40 px wide gives 3.
        canvas.drawCircle(x + width / 2f, y + height * 0.85f, Math.max(3, width / 20f), paint);
    }
}
