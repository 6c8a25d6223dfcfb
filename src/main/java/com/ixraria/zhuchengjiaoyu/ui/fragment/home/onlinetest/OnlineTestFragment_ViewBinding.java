/*
 * Binds OnlineTestFragment's recyclerView field to R.id.recyclerView in the given root view;
 * unbind clears that field and the stored target.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.home.onlinetest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixraria.zhuchengjiaoyu.R;

public class OnlineTestFragment_ViewBinding implements Unbinder {
  private OnlineTestFragment target;

  @UiThread
  public OnlineTestFragment_ViewBinding(OnlineTestFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, naming
    // the field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineTestFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
