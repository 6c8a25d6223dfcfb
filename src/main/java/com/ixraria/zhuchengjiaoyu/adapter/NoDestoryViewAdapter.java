/*
 * Keeps every ViewPager page alive once it is created: destroyItem is overridden without calling
 * the parent, so pages scrolled away are never torn down.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.List;

/**
 * 不销毁页面的 viewpager 适配器
 */

public class NoDestoryViewAdapter extends ViewPageAdapter {

    public NoDestoryViewAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager, fragments, titles);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //不调用父类，页面不被销毁
    }


}
