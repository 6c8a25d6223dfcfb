/*
 * Binds CourseFragment's annotated view fields to views found in the given source view, and clears
 * them again on unbind. Each lookup requires a view with that id and type to exist, and the quoted
 * text names the field in the error raised when it does not. unbind may run only once: the target
 * reference is dropped first, and a second call throws.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.course.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.view.tablayout.SlidingTabLayout;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    // Fails at bind time if a view is missing or of another type, rather than later on first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tablayout'", SlidingTabLayout.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.signInTextView = Utils.findRequiredViewAsType(source, R.id.sign_in_text_view, "field 'signInTextView'", TextView.class);
    target.signUpTextView = Utils.findRequiredViewAsType(source, R.id.sign_up_text_view, "field 'signUpTextView'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // Nulling the target before the fields makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to the views from the source view.
    target.toolbar = null;
    target.tablayout = null;
    target.emptyImg = null;
    target.signInTextView = null;
    target.signUpTextView = null;
    target.relativeLayout = null;
  }
}
