/*
 * Connects the activity's viewPager and tabLayout fields to the views with ids viewPager and
 * tab_layout, and sets them back to null in unbind.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.errorcollectionfallible.basicinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.view.tablayout.SlidingTabLayout;

public class ErrorCollecteFallibleActivity_ViewBinding implements Unbinder {
  private ErrorCollecteFallibleActivity target;

  @UiThread
  public ErrorCollecteFallibleActivity_ViewBinding(ErrorCollecteFallibleActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorCollecteFallibleActivity_ViewBinding(ErrorCollecteFallibleActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong class fails here, at bind time, rather than later on
    // first use.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorCollecteFallibleActivity target = this.target;
    // A second unbind throws; target is cleared first so that this binding no longer refers to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
