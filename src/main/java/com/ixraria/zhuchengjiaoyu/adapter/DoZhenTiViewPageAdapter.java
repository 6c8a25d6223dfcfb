package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 做题页的 ViewPager 适配器，每道题一个 Fragment
 */
public class DoZhenTiViewPageAdapter extends FragmentPagerAdapter {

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
