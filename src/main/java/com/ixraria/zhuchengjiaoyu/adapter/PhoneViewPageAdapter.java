/*
 * Pages a given Fragment list with FragmentPagerAdapter. That adapter keeps each created fragment
 * in memory and only detaches its view when the page leaves the screen.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 登录、换手机号等步骤页的 ViewPager 适配器
 */
public class PhoneViewPageAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference; page n shows fragments.get(n).
     */
    private final List<Fragment> fragments;

    public PhoneViewPageAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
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
