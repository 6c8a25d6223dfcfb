/*
 * Connects ExerciseEveryDayActivity's view fields to views in its layout and sends clicks on the
 * action area to onViewClicked; unbind reverses both. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any root it is given. Each lookup throws
 * an exception that names the field if the id is missing or the view has the wrong type.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.exerciseeveryday;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.view.tablayout.SlidingTabLayout;

public class ExerciseEveryDayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which is how a second unbind call is detected.
   */
  private ExerciseEveryDayActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View actionConstraintLayoutView;

  @UiThread
  public ExerciseEveryDayActivity_ViewBinding(ExerciseEveryDayActivity target) {
    // The decor view is the activity window's root, so every id in its content layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseEveryDayActivity_ViewBinding(final ExerciseEveryDayActivity target, View source) {
    this.target = target;

    View view;
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.background_image_view, "field 'backgroundImageView'", AppCompatImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", AppCompatTextView.class);
    target.titleImageView = Utils.findRequiredViewAsType(source, R.id.title_image_view, "field 'titleImageView'", AppCompatImageView.class);
    target.imageConstraintLayout = Utils.findRequiredViewAsType(source, R.id.image_constraint_layout, "field 'imageConstraintLayout'", ConstraintLayout.class);
    target.titleConstraintLayout = Utils.findRequiredViewAsType(source, R.id.title_constraint_layout, "field 'titleConstraintLayout'", ConstraintLayout.class);
    target.actionImageView = Utils.findRequiredViewAsType(source, R.id.action_image_view, "field 'actionImageView'", AppCompatImageView.class);
    target.actionTextView = Utils.findRequiredViewAsType(source, R.id.action_text_view, "field 'actionTextView'", AppCompatTextView.class);
    // One view backs both a field and a click handler, which is why the error text names both.
    view = Utils.findRequiredView(source, R.id.action_constraint_layout, "field 'actionConstraintLayout' and method 'onViewClicked'");
    target.actionConstraintLayout = Utils.castView(view, R.id.action_constraint_layout, "field 'actionConstraintLayout'", ConstraintLayout.class);
    actionConstraintLayoutView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks before calling the activity, in
    // addition to the activity's own NoDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseEveryDayActivity target = this.target;
    // A second call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
    target.titleTextView = null;
    target.titleImageView = null;
    target.imageConstraintLayout = null;
    target.titleConstraintLayout = null;
    target.actionImageView = null;
    target.actionTextView = null;
    target.actionConstraintLayout = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The listener is removed so the view no longer refers to the activity after unbinding.
    actionConstraintLayoutView.setOnClickListener(null);
    actionConstraintLayoutView = null;
  }
}
