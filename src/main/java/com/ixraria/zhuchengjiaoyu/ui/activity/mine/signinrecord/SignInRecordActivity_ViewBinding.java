/*
 * Binds SignInRecordActivity's refresh layout and recycler view by resource id and clears both
 * fields on unbind.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.signinrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixraria.zhuchengjiaoyu.R;

public class SignInRecordActivity_ViewBinding implements Unbinder {
    private SignInRecordActivity target;

    @UiThread
    public SignInRecordActivity_ViewBinding(SignInRecordActivity target) {
        // Searches the whole window's view tree for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignInRecordActivity_ViewBinding(SignInRecordActivity target, View source) {
        this.target = target;
        /*  Sign In RecyclerView  */
        target.signRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sign_refresh_layout, "field 'signRefreshLayout'", BGARefreshLayout.class);
        // The activity sets an adapter, animator and layout manager on this view in
        // initRecyclerView, so a missing id fails here instead.
        target.signRecyclerView = Utils.findRequiredViewAsType(source, R.id.sign_recycler_view, "field 'signRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInRecordActivity target = this.target;
        // A second unbind call fails, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.signRefreshLayout = null;
        // Both view fields are cleared after the activity reference is dropped.
        target.signRecyclerView = null;
    }
}
