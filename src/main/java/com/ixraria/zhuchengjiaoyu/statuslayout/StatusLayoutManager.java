/*
 * Builds a FrameLayout that stacks an optional content view under up to four lazily inflated
 * status views and switches which one is visible. The Builder collects the layout ids and a retry
 * listener; build passes them to the private constructor, which inflates the content layout at
 * once and adds a stub-backed StatusLayout for each non-zero status id. Callers place
 * getRootLayout in their UI, then call showContent or a show method; each first hides every status
 * view, so at most one is visible at a time.
 */
package com.ixraria.zhuchengjiaoyu.statuslayout;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 一个根布局里切换显示：内容、加载中、空数据、错误、网络错误。
 */
public class StatusLayoutManager {

    private final FrameLayout rootLayout;
    private final View contentView;
    private final StatusLayout loadingLayout;
    private final StatusLayout emptyDataLayout;
    private final StatusLayout errorLayout;
    private final StatusLayout netWorkErrorLayout;
    private final OnRetryListener onRetryListener;

    private StatusLayoutManager(Builder builder) {
        Context context = builder.context;
        rootLayout = new FrameLayout(context);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflated against rootLayout without attaching, so its XML layout params are read, then
        // added explicitly; an id of 0 means no content view.
        contentView = builder.contentLayoutId == 0 ? null
                : LayoutInflater.from(context).inflate(builder.contentLayoutId, rootLayout, false);
        if (contentView != null) {
            rootLayout.addView(contentView);
        }
        // Added after the content view, in this order, so each status view is drawn above the
        // content and later ones above earlier ones.
        loadingLayout = add(builder.loadingLayoutId, context);
        emptyDataLayout = add(builder.emptyDataLayoutId, context);
        errorLayout = add(builder.errorLayoutId, context);
        netWorkErrorLayout = add(builder.netWorkErrorLayoutId, context);
        onRetryListener = builder.onRetryListener;
    }

    private StatusLayout add(@LayoutRes int layoutId, Context context) {
        // An id of 0 leaves that status out; its show method then returns without changing
        // anything.
        if (layoutId == 0) {
            return null;
        }
        StatusLayout layout = new StatusLayout(layoutId, context);
        rootLayout.addView(layout.getLayoutVs(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public View getRootLayout() {
        return rootLayout;
    }

    public void showContent() {
        hideAll();
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading() {
        // Loading gets no retry listener, so tapping it does nothing.
        show(loadingLayout, null);
    }

    public void showEmptyData() {
        show(emptyDataLayout, onRetryListener);
    }

    public void showEmptyData(int iconImage, String textTip) {
        show(emptyDataLayout, onRetryListener);
        // setData runs after show, because the view it edits exists only once show has inflated
        // it; e.g. showEmptyData(0, text) keeps the layout's icon and replaces its text.
        if (emptyDataLayout != null) {
            emptyDataLayout.setData(iconImage, textTip);
        }
    }

    public void showError() {
        show(errorLayout, onRetryListener);
    }

    public void showError(int iconImage, String textTip) {
        show(errorLayout, onRetryListener);
        if (errorLayout != null) {
            errorLayout.setData(iconImage, textTip);
        }
    }

    public void showNetWorkError() {
        show(netWorkErrorLayout, onRetryListener);
    }

    private void show(StatusLayout layout, OnRetryListener retryListener) {
        if (layout == null) {
            // Example: with no error layout built, showError leaves whatever was visible
            // untouched, content included.
            return;
        }
        hideAll();
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        layout.show(retryListener);
    }

    private void hideAll() {
        for (StatusLayout layout : new StatusLayout[]{loadingLayout, emptyDataLayout, errorLayout, netWorkErrorLayout}) {
            if (layout != null) {
                layout.hide();
            }
        }
    }

    public static final class Builder {
        private final Context context;
        /**
         * Ids default to 0, so any view not set on the Builder is left out.
         */
        private int contentLayoutId;
        private int loadingLayoutId;
        private int emptyDataLayoutId;
        private int errorLayoutId;
        private int netWorkErrorLayoutId;
        private OnRetryListener onRetryListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(@LayoutRes int layoutId) {
            contentLayoutId = layoutId;
            return this;
        }

        public Builder loadingView(@LayoutRes int layoutId) {
            loadingLayoutId = layoutId;
            return this;
        }

        public Builder emptyDataView(@LayoutRes int layoutId) {
            emptyDataLayoutId = layoutId;
            return this;
        }

        public Builder errorView(@LayoutRes int layoutId) {
            errorLayoutId = layoutId;
            return this;
        }

        public Builder netWorkErrorView(@LayoutRes int layoutId) {
            netWorkErrorLayoutId = layoutId;
            return this;
        }

        public Builder onRetryListener(OnRetryListener listener) {
            onRetryListener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
