/*
 * Connects DoExerciseFragment's fields to the views in its layout and sends clicks from four views
 * to onViewClicked. Each lookup fails with the given description if the view is missing or has
 * another type. The four clickable views are kept in fields so unbind can detach their listeners.
 * unbind then clears the target and every view field.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.doexercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.view.tablayout.SlidingTabLayout;

public class DoExerciseFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private DoExerciseFragment target;

  /**
   * Holds the title_constraint_layout view so its listener can be removed later; the next three
   * fields do the same for tv_favorite, tv_records and tv_mistakes_questions.
   */
  private View view2131297240;

  private View view2131297275;

  private View view2131297249;

  private View view2131297189;

  @UiThread
  public DoExerciseFragment_ViewBinding(final DoExerciseFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups: the quoted text names the field in the exception thrown when the id is
    // absent or the view has the wrong class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.signInTextView = Utils.findRequiredViewAsType(source, R.id.sign_in_text_view, "field 'signInTextView'", TextView.class);
    target.signUpTextView = Utils.findRequiredViewAsType(source, R.id.sign_up_text_view, "field 'signUpTextView'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.contentRelativeLayout = Utils.findRequiredViewAsType(source, R.id.content_relative_layout, "field 'contentRelativeLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // title_constraint_layout is used twice: once as the title_layout field and once as a click
    // source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.title_constraint_layout, "field 'title_layout' and method 'onViewClicked'");
    target.title_layout = Utils.castView(view, R.id.title_constraint_layout, "field 'title_layout'", ConstraintLayout.class);
    view2131297240 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, on top of the
    // fragment's own NoDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'title_text'", TextView.class);
    target.ivTextDown = Utils.findRequiredViewAsType(source, R.id.title_image_view, "field 'ivTextDown'", ImageView.class);
    // These three views only take clicks and are not stored on the fragment, so they are found
    // without a cast.
    view = Utils.findRequiredView(source, R.id.tv_favorite, "method 'onViewClicked'");
    view2131297275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_records, "method 'onViewClicked'");
    view2131297249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mistakes_questions, "method 'onViewClicked'");
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoExerciseFragment target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields keeps it from holding on to views after unbinding.
    target.tabLayout = null;
    target.emptyImg = null;
    target.signInTextView = null;
    target.signUpTextView = null;
    target.relativeLayout = null;
    target.contentRelativeLayout = null;
    target.viewPager = null;
    target.title_layout = null;
    target.title_text = null;
    target.ivTextDown = null;

    // Each listener is removed before its field is dropped, so the views no longer call back into
    // the fragment.
    view2131297240.setOnClickListener(null);
    view2131297240 = null;
    view2131297275.setOnClickListener(null);
    view2131297275 = null;
    view2131297249.setOnClickListener(null);
    view2131297249 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
  }
}
