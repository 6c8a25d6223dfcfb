/*
 * Pages guide-screen Fragments with FragmentPagerAdapter, which keeps fragments in memory once
 * they are created.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 引导页的 ViewPager 适配器
 */
public class WelcomeAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference; its size is the page count.
     */
    private final List<Fragment> fragments;

    public WelcomeAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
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
