/*
 * Item decoration that reserves space below each row and draws a light grey bar inside it. The
 * constructor converts all five dp sizes to pixels once, getItemOffsets reserves their sum, and
 * onDraw paints the bar within that gap.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * 列表分割线：高度与左右上下边距（dp）
 */
public class SimpleItemDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final float height;
    private final float left;
    private final float top;
    private final float right;
    private final float bottom;

    public SimpleItemDivider(Context context, int heightDp, int leftDp, int topDp, int rightDp, int bottomDp) {
        height = dp(context, heightDp);
        left = dp(context, leftDp);
        top = dp(context, topDp);
        right = dp(context, rightDp);
        bottom = dp(context, bottomDp);
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    private static float dp(Context context, int value) {
        // Converts using the current display density; e.g. 1 dp at density 3 is 3 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is reserved only below each item, including the last, and the float total is
        // truncated; e.g. 1 dp of height plus 8 dp of top margin at density 2.5 gives 22.5, which
        // becomes 22 px.
        outRect.set(0, 0, 0, (int) (top + height + bottom));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bar starts top pixels below the child's bottom edge and runs across the list's
            // inner width minus the left and right margins. onDraw runs before the children are
            // drawn, so the bar sits under them.
            float y = child.getBottom() + top;
            c.drawRect(parent.getPaddingLeft() + left, y, parent.getWidth() - parent.getPaddingRight() - right, y + height, paint);
        }
    }
}
