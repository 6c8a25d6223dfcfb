/*
 * Builds a pull-to-refresh header holder with the app's pull-down image plus its release and
 * refreshing animations; isLoadingMore is passed straight to the holder's constructor.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

import com.ixraria.zhuchengjiaoyu.R;

public class RefreshLayout {
    
    /**
     * Each call creates a separate holder.
     */
    public BGAMeiTuanRefreshViewHolder getRefreshLayout(Context context, boolean isLoadingMore) {
        BGAMeiTuanRefreshViewHolder refreshViewHolder =
                new BGAMeiTuanRefreshViewHolder(context,isLoadingMore);
        refreshViewHolder.setPullDownImageResource(R.drawable.a1);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.refresh_up_animate);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.refreshing_animate);
        return refreshViewHolder;
    }
}
