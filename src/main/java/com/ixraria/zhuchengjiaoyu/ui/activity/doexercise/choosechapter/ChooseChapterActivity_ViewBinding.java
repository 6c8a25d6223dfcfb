/*
 * Binds ChooseChapterActivity's recyclerView and refreshLayout fields to the views with matching
 * ids, and clears them again on unbind.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.choosechapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixraria.zhuchengjiaoyu.R;

public class ChooseChapterActivity_ViewBinding implements Unbinder {
  private ChooseChapterActivity target;

  @UiThread
  public ChooseChapterActivity_ViewBinding(ChooseChapterActivity target) {
    // Without an explicit root, the view lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseChapterActivity_ViewBinding(ChooseChapterActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseChapterActivity target = this.target;
    // A second unbind throws, because target is cleared after the first. After unbind both fields
    // are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
