/*
 * Binds WatchVideoActivity's actionConstraintLayout field to the view with id
 * action_constraint_layout through ButterKnife, and clears it again on unbind. The binding keeps
 * its target until unbind, which may run only once.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.watchvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class WatchVideoActivity_ViewBinding implements Unbinder {
  private WatchVideoActivity target;

  @UiThread
  public WatchVideoActivity_ViewBinding(WatchVideoActivity target) {
    // The one-argument form searches the activity's whole window decor view, so the layout must
    // already be set when this runs; a missing required view throws here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchVideoActivity_ViewBinding(WatchVideoActivity target, View source) {
    this.target = target;

    target.actionConstraintLayout = Utils.findRequiredViewAsType(source, R.id.action_constraint_layout, "field 'actionConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchVideoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionConstraintLayout = null;
  }
}
