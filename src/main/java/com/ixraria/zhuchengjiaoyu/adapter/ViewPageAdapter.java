/*
 * Pages Fragments with tab titles through FragmentStatePagerAdapter; getPageTitle supplies the
 * label for each page.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，带 Tab 标题
 */
public class ViewPageAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public ViewPageAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null instead of throwing when titles is null or shorter than fragments. For
        // example, 3 pages with 2 titles leave the third page untitled.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }
}
