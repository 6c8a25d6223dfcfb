/*
 * Binds the five views that AuditionCourseActivity annotates with @BindView, looking each one up
 * by id in a root view and casting it to the field's type. unbind clears those fields again and
 * can only run once per binding.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.auditioncourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixraria.zhuchengjiaoyu.R;

public class AuditionCourseActivity_ViewBinding implements Unbinder {
  private AuditionCourseActivity target;

  @UiThread
  public AuditionCourseActivity_ViewBinding(AuditionCourseActivity target) {
    // With no source view given, the lookups search the activity window's decor view, which holds
    // the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditionCourseActivity_ViewBinding(AuditionCourseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout. The quoted field name
    // is used in that error message.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.titleImageView = Utils.findRequiredViewAsType(source, R.id.title_image_view, "field 'titleImageView'", ImageView.class);
    target.titleConstraintLayout = Utils.findRequiredViewAsType(source, R.id.title_constraint_layout, "field 'titleConstraintLayout'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditionCourseActivity target = this.target;
    // A second unbind call throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity
    // afterwards.
    this.target = null;

    target.titleTextView = null;
    target.titleImageView = null;
    target.titleConstraintLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
