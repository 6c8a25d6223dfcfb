/*
 * RecyclerView whose rows slide left to reveal an action area. Gestures are tracked through the
 * shared fields: touchedItem, downX/downY and startTranslation are recorded on ACTION_DOWN in
 * onInterceptTouchEvent. A mostly-horizontal move past the touch slop claims the gesture, after
 * which onTouchEvent shifts the row's content view, clamped between minus the action width and 0,
 * and snaps it open or shut on release. Taps go through click(), and openItem holds the one row
 * left open, which is closed when another row is touched.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.ixraria.zhuchengjiaoyu.calback.OnItemClickListener;

/**
 * 可左滑删除的列表。每项的根布局里，第一个子 View 是藏在右侧的操作区，最后一个子 View 是盖在上面的内容；
 * 左滑内容露出操作区，点击操作区回调 onDeleteClick，点击内容回调 onItemClick。
 */
public class SideslipRecyclerView extends RecyclerView {

    /**
     * Status values passed to both listeners: OPENING while the finger drags left of where it
     * started, CLOSING otherwise, and OPEN or CLOSED after the snap on release.
     */
    public static final int STATUS_CLOSED = 0;
    public static final int STATUS_OPENING = 1;
    public static final int STATUS_CLOSING = 2;
    public static final int STATUS_OPEN = 3;

    public interface OnSlideChangeListener {
        void onSlide(View itemView, int rightViewWidth, int offset, int status);
    }

    public interface OnStatusChangeListener {
        void onStatusChange(View itemView, int status);
    }

    /**
     * Platform distance in pixels a finger must travel before a move counts as a drag rather than
     * a tap.
     */
    private final int touchSlop;
    private OnItemClickListener onItemClickListener;
    private OnSlideChangeListener onSlideChangeListener;
    private OnStatusChangeListener onStatusChangeListener;
    private ViewGroup touchedItem;
    private ViewGroup openItem;
    private float downX;
    private float downY;
    /**
     * Content translation at ACTION_DOWN: 0 for a closed row, -rightWidth for an open one, so a
     * drag continues from where the row already is.
     */
    private float startTranslation;
    private boolean sliding;

    public SideslipRecyclerView(Context context) {
        this(context, null);
    }

    public SideslipRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnSlideChangeListener(OnSlideChangeListener listener) {
        onSlideChangeListener = listener;
    }

    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        onStatusChangeListener = listener;
    }

    private static View content(ViewGroup item) {
        // The last child is the sliding content; with a single child that child is both the
        // content and the only view, and rightWidth returns 0.
        return item.getChildAt(item.getChildCount() - 1);
    }

    private static int rightWidth(ViewGroup item) {
        // Width of the first child, the action area, which is also the farthest the content can
        // slide; 0 means the row cannot open.
        return item.getChildCount() > 1 ? item.getChildAt(0).getWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            View child = findChildViewUnder(e.getX(), e.getY());
            touchedItem = child instanceof ViewGroup ? (ViewGroup) child : null;
            downX = e.getX();
            downY = e.getY();
            sliding = false;
            // Touching any other row, or empty space, closes the row that is open first, so at
            // most one row is open at a time.
            if (openItem != null && openItem != touchedItem) {
                moveTo(openItem, 0, STATUS_CLOSED);
                openItem = null;
            }
            startTranslation = touchedItem == null ? 0 : content(touchedItem).getTranslationX();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && touchedItem != null
                && Math.abs(e.getX() - downX) > touchSlop && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
            // The gesture is claimed only if horizontal travel exceeds the slop and also exceeds
            // vertical travel, which leaves vertical scrolling to the RecyclerView.
            sliding = true;
            return true;
        } else if (e.getAction() == MotionEvent.ACTION_UP && touchedItem != null && Math.abs(e.getX() - downX) <= touchSlop) {
            click(e);
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Gestures that are not a horizontal slide get normal RecyclerView handling, including
        // vertical scrolling.
        if (!sliding || touchedItem == null) {
            // A tap on a row with no clickable view reaches here instead of the intercept.
            if (e.getAction() == MotionEvent.ACTION_UP && touchedItem != null && Math.abs(e.getX() - downX) <= touchSlop) {
                click(e);
            }
            return super.onTouchEvent(e);
        }
        int right = rightWidth(touchedItem);
        // The new position is clamped to [-right, 0]; e.g. with a 200 px action area, a start of 0
        // and 130 px of leftward travel, x is -130, and a further drag cannot pass -200.
        float x = Math.max(-right, Math.min(0, startTranslation + e.getX() - downX));
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                moveTo(touchedItem, x, x < startTranslation ? STATUS_OPENING : STATUS_CLOSING);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The row snaps open only past half the action width; e.g. with 200 px, a release
                // at -130 opens to -200, while a release at -80 closes to 0.
                boolean open = right > 0 && -x > right / 2f;
                moveTo(touchedItem, open ? -right : 0, open ? STATUS_OPEN : STATUS_CLOSED);
                openItem = open ? touchedItem : null;
                sliding = false;
                return true;
            default:
                return true;
        }
    }

    private void click(MotionEvent e) {
        // Rows without an adapter position, such as those being removed, and lists without a
        // listener ignore taps.
        int position = getChildAdapterPosition(touchedItem);
        if (position == NO_POSITION || onItemClickListener == null) {
            return;
        }
        View content = content(touchedItem);
        float xInItem = e.getX() - touchedItem.getLeft();
        // The content's visible right edge is its right plus its negative translation; e.g.
        // content right 1080 moved -200 gives 880, so a tap at 950 in the open row lands on the
        // action area.
        if (touchedItem == openItem && xInItem > content.getRight() + content.getTranslationX()) {
            moveTo(touchedItem, 0, STATUS_CLOSED);
            openItem = null;
            onItemClickListener.onDeleteClick(position);
        } else if (touchedItem == openItem) {
            moveTo(touchedItem, 0, STATUS_CLOSED);
            openItem = null;
        } else {
            onItemClickListener.onItemClick(touchedItem, position);
        }
    }

    /**
     * Both listeners get the status for every move, including each drag step, and the offset is
     * reported as a positive distance, -x.
     */
    private void moveTo(ViewGroup item, float x, int status) {
        content(item).setTranslationX(x);
        if (onSlideChangeListener != null) {
            onSlideChangeListener.onSlide(item, rightWidth(item), (int) -x, status);
        }
        if (onStatusChangeListener != null) {
            onStatusChangeListener.onStatusChange(item, status);
        }
    }
}
