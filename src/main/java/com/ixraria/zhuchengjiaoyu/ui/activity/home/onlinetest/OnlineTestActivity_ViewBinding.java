/*
 * Finds the tab strip, title arrow image, title container and title text by id and assigns them to
 * the matching OnlineTestActivity fields. unbind sets them back to null. Without an explicit root,
 * the window's decor view is searched, so the content and title layouts must already be in place.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.onlinetest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.view.tablayout.SlidingTabLayout;

public class OnlineTestActivity_ViewBinding implements Unbinder {
  private OnlineTestActivity target;

  @UiThread
  public OnlineTestActivity_ViewBinding(OnlineTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineTestActivity_ViewBinding(OnlineTestActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view is of another type, and names
    // the field in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.ivTextDown = Utils.findRequiredViewAsType(source, R.id.title_image_view, "field 'ivTextDown'", AppCompatImageView.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_constraint_layout, "field 'title_layout'", ConstraintLayout.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'title_text'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineTestActivity target = this.target;
    // A repeated unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.ivTextDown = null;
    target.title_layout = null;
    target.title_text = null;
  }
}
