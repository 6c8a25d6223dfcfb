/*
 * One status view used by StatusLayoutManager: show inflates its stub on the first call, attaches
 * the retry listener only at that point and makes the view visible, while hide sets it GONE if it
 * exists.
 */
package com.ixraria.zhuchengjiaoyu.statuslayout;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;

/**
 * 加载中、空数据、错误、网络错误布局：首次显示时才从 ViewStub 加载。
 * setData(图标, 文字) 替换布局里的 status_icon 和 status_text，图标为 0 时保留布局原有的图标。
 */
class StatusLayout extends AbsLayout {

    StatusLayout(@LayoutRes int layoutId, Context context) {
        initLayout(layoutId, context);
    }

    View show(OnRetryListener retryListener) {
        if (mContentView == null) {
            setView(getLayoutVs().inflate());
            if (retryListener != null) {
                // The listener is bound once, at inflation; later show calls with another listener
                // keep the first one.
                mContentView.setOnClickListener(v -> retryListener.onRetry());
            }
        }
        mContentView.setVisibility(View.VISIBLE);
        return mContentView;
    }

    void hide() {
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setData(Object... objs) {
        // Does nothing before the first show or with fewer than two arguments, since there is no
        // view yet or nothing to apply.
        if (mContentView == null || objs == null || objs.length < 2) {
            return;
        }
        ImageView icon = mContentView.findViewById(R.id.status_icon);
        if (icon != null && objs[0] instanceof Integer && (Integer) objs[0] != 0) {
            icon.setImageResource((Integer) objs[0]);
        }
        TextView text = mContentView.findViewById(R.id.status_text);
        // A null or empty text keeps the layout's own text, e.g. setData(0, null) changes nothing.
        if (text != null && objs[1] != null && !TextUtils.isEmpty(objs[1].toString())) {
            text.setText(objs[1].toString());
        }
    }
}
