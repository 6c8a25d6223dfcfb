/*
 * Keeps a scrollable strip of text tabs, one per page of an attached ViewPager, and follows that
 * pager's page events. setViewPager must come first: until then notifyDataSetChanged leaves the
 * strip empty. Each rebuild creates one TextView per adapter page, so a child's index equals its
 * page position. onPageScrolled stores the left page and its scroll fraction in currentTab and
 * offset, and onDraw reads them to paint an underline that slides between two tabs. onPageSelected
 * recolours the tabs only when a page is settled on.
 */
package com.ixraria.zhuchengjiaoyu.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;

/**
 * 与 ViewPager 联动的可滑动 Tab：标题取自 PagerAdapter.getPageTitle，选中项高亮并带下划线
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * This container is the scroll view's only child. Its children are the tabs in adapter order,
     * which getTitleView's cast and index lookup depend on.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private boolean tabSpaceEqual;
    /**
     * Holds the page position last reported by scrolling, or taken from the pager when it is
     * attached.
     */
    private int currentTab;
    private float offset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport lets equal-width tabs stretch across the whole view when their
        // content is narrower.
        setFillViewport(true);
        // Without this call, onDraw may be skipped and the underline never painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.themeColor));
    }

    /**
     * Tab 是否平分宽度
     */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        // The strip is rebuilt so the new layout params take effect on every tab.
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        // Detaching from the old pager stops its page events from still moving this strip.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // The first highlight matches whatever page the pager already shows.
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTitleView(int position) {
        return (TextView) tabsContainer.getChildAt(position);
    }

    public void notifyDataSetChanged() {
        // Old tabs are cleared even when no pager is set, leaving an empty strip.
        tabsContainer.removeAllViews();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // A final copy is needed because the click lambda captures it.
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // In equal mode, tabs have width 0 and weight 1, so they split the container evenly.
            // Otherwise each tab wraps its text, and the strip scrolls when the tabs are wider
            // than the view.
            LinearLayout.LayoutParams lp = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        updateTabSelection(currentTab);
    }

    /**
     * Only the tab at position gets the theme colour. An out-of-range position leaves every tab in
     * c6.
     */
    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.themeColor : R.color.c6));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page of the pair currently visible, so the underline starts from
        // its tab.
        currentTab = position;
        offset = positionOffset;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // This scroll centres the tab. For a tab at left 400 and width 200 in a 1000px view,
            // it scrolls to 400 - 400 = 0.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // The underline moves part of the way toward the next tab. With offset 0.5, a current tab
        // spanning 0–200 and a next tab spanning 200–360 give an underline from 100 to 280.
        if (next != null && offset > 0) {
            left += offset * (next.getLeft() - left);
            right += offset * (next.getRight() - right);
        }
        // The underline is a 2dp strip along the bottom edge.
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
    }
}
