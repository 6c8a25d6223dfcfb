/*
 * Looks up the five views the activity uses by their ids under a root view and stores them in the
 * activity's fields; unbind sets those fields back to null. The activity must not read the bound
 * fields before the constructor runs or after unbind.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.exerciserecords;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.view.tablayout.SlidingTabLayout;

/**
 * 描述：---做题记录---
 */
public class ExerciseRecordsActivity_ViewBinding implements Unbinder {
  private ExerciseRecordsActivity target;

  @UiThread
  public ExerciseRecordsActivity_ViewBinding(ExerciseRecordsActivity target) {
    // With no root given, the window's decor view is used, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseRecordsActivity_ViewBinding(ExerciseRecordsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_constraint_layout, "field 'title_layout'", ConstraintLayout.class);
    target.ivTextDown = Utils.findRequiredViewAsType(source, R.id.title_image_view, "field 'ivTextDown'", AppCompatImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'title_text'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseRecordsActivity target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
    target.title_layout = null;
    target.ivTextDown = null;
    target.title_text = null;
  }
}
