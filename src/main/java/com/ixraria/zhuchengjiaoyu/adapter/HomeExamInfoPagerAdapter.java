/*
 * Pages through a fixed list of pre-built views. Each page object is the view itself, added to the
 * container when instantiated and removed when destroyed.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HomeExamInfoPagerAdapter extends PagerAdapter {
    private List<View> viewList;

    public HomeExamInfoPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view by position rather than by the object passed in, which is the same view
        // here.
        container.removeView(viewList.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the exact view it adds.
        return view == object;
    }
}
