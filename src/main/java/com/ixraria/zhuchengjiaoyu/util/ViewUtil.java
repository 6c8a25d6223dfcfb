/*
 * Holds view helpers: rotate animations for an arrow and a spinner, and loadData, which merges one
 * loaded page into a RecyclerView's backing list. Page 1 replaces the items or shows the empty
 * state. Later pages append; an empty later page clears the more-data flag and shows a delayed
 * no-data snackbar through loadSnackBar.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.blankj.utilcode.util.SnackbarUtils;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;

import java.util.List;

public class ViewUtil {

    /**
     * Turns the view half a turn about its centre and holds it there. titleUp starts from that
     * 180° pose, so the two calls alternate as a toggle.
     */
    public static void titleDown(View view) {
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setFillAfter(true); // 保存变换后的状态
        rotateAnimation.setDuration(500);
        view.startAnimation(rotateAnimation);
    }


    public static void titleUp(View view) {
        RotateAnimation rotateAnimation = new RotateAnimation(180f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true); // 保存变换后的状态
        view.startAnimation(rotateAnimation);
    }

    /**
     * Rotates 3,600,000° over 10,000,000 ms with a linear interpolator. That is 0.36° per ms, or
     * one full turn per second, and it repeats without end until the animation is cleared.
     */
    public static void rotating(View view) {
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f * 10000,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(500 * 20000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE); // 设置重复次数
        rotateAnimation.setRepeatMode(Animation.RESTART);
        view.startAnimation(rotateAnimation);
    }

    /**
     * listTemp is the adapter's backing list and list is the freshly loaded page. The caller's
     * hasMore comes back unchanged, except that an empty page other than 1 returns false: page 3
     * with no rows returns false.
     */
    public static boolean loadData(int page, List listTemp, List list, StatusLayoutManager statusLayoutManager,
                                   BGARefreshLayout refreshLayout, RecyclerView.Adapter adapter,
                                   int emptyType, String string, boolean hasMore) {
        if (page == 1) {
            if (list.isEmpty()) {
                statusLayoutManager.showEmptyData(emptyType, string);
            } else {
                listTemp.clear();
                listTemp.addAll(list);
                adapter.notifyDataSetChanged();
                statusLayoutManager.showContent();
            }
            Util.endRefreshOrLoadMore(refreshLayout);
        } else {
            if (list.isEmpty()) {
                hasMore = false;
                loadSnackBar(refreshLayout);
                statusLayoutManager.showContent();
            } else {
                listTemp.addAll(list);
                adapter.notifyDataSetChanged();
                statusLayoutManager.showContent();
            }
            Util.endRefreshOrLoadMore(refreshLayout);
        }
        return hasMore;
    }

    public static void loadSnackBar(View view){
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, usually the UI thread.
        new Handler().postDelayed(() -> {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT);
            // tip_nodata is added after show so it goes into the snackbar just shown, filling it
            // over the white background.
            SnackbarUtils.with(view).setBgColor(Color.WHITE).show();
            SnackbarUtils.addView(R.layout.tip_nodata, layoutParams);
        },900);
    }
}
