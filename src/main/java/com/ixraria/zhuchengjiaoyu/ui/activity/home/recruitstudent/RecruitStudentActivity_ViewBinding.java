/*
 * Binds the largeImg field of RecruitStudentActivity to its layout view, and unbind clears it
 * again. Clearing also drops the stored target, so a second unbind throws IllegalStateException.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.recruitstudent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixraria.zhuchengjiaoyu.R;

public class RecruitStudentActivity_ViewBinding implements Unbinder {
  private RecruitStudentActivity target;

  @UiThread
  public RecruitStudentActivity_ViewBinding(RecruitStudentActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitStudentActivity_ViewBinding(RecruitStudentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a
    // SubsamplingScaleImageView.
    target.largeImg = Utils.findRequiredViewAsType(source, R.id.largeImg, "field 'largeImg'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitStudentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.largeImg = null;
  }
}
