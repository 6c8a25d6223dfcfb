/*
 * Connects a CustomDialogTipBtn to its layout. It finds the title, the confirm and cancel labels
 * and the content container and assigns them to the dialog's fields. Clicks on both labels go to
 * the dialog's onViewClicked, which tells them apart by view id. The two view7f… fields keep the
 * clickable views so unbind can remove their listeners; unbind works once and nulls every field it
 * assigned.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class CustomDialogTipBtn_ViewBinding implements Unbinder {
  private CustomDialogTipBtn target;

  private View view7f09037b;

  private View view7f090098;

  @UiThread
  public CustomDialogTipBtn_ViewBinding(CustomDialogTipBtn target) {
    // The window's decor view is the search root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDialogTipBtn_ViewBinding(final CustomDialogTipBtn target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_text, "field 'sureText' and method 'onViewClicked'");
    // The confirm label found above serves both as a field and as a click source, so one lookup
    // covers both.
    target.sureText = Utils.castView(view, R.id.sure_text, "field 'sureText'", TextView.class);
    view7f09037b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_text, "field 'cancelText' and method 'onViewClicked'");
    target.cancelText = Utils.castView(view, R.id.cancel_text, "field 'cancelText'", TextView.class);
    view7f090098 = view;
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
    CustomDialogTipBtn target = this.target;
    // A repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.sureText = null;
    target.content = null;
    target.cancelText = null;

    view7f09037b.setOnClickListener(null);
    view7f09037b = null;
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
  }
}
