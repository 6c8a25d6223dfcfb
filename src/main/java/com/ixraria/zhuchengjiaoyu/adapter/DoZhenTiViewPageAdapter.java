/*
 * Pages a list of question Fragments through FragmentStatePagerAdapter. That adapter destroys
 * off-screen fragments and keeps only their saved state.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 做题页的 ViewPager 适配器，每道题一个 Fragment；换上新适配器时页面按新的列表重建（如切到解析模式）
 */
public class DoZhenTiViewPageAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference; getCount reads this list, so its size is the page count.
     */
    private final List<Fragment> fragments;

    public DoZhenTiViewPageAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
