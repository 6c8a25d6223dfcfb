/*
 * Wires a CustomDialogScoreBtn to its layout. The constructor finds the input field, the cancel
 * and confirm labels, the content container and a close icon. It stores them on the dialog and
 * routes clicks on the two labels and the icon to the dialog's single onViewClicked handler. Each
 * view7f… field keeps one clickable view so that unbind can detach its listener. unbind works
 * once; it clears the dialog's fields and the listeners together.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class CustomDialogScoreBtn_ViewBinding implements Unbinder {
  private CustomDialogScoreBtn target;

  private View view7f0901c4;

  private View view7f09037b;

  private View view7f090098;

  @UiThread
  public CustomDialogScoreBtn_ViewBinding(CustomDialogScoreBtn target) {
    // With no source given, lookups search the dialog window's decor view, so the dialog's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDialogScoreBtn_ViewBinding(final CustomDialogScoreBtn target, View source) {
    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // One lookup serves both as the cancelText field and as a click source.
    view = Utils.findRequiredView(source, R.id.cancel_text, "field 'cancelText' and method 'onViewClicked'");
    target.cancelText = Utils.castView(view, R.id.cancel_text, "field 'cancelText'", TextView.class);
    view7f090098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_text, "field 'sureText' and method 'onViewClicked'");
    target.sureText = Utils.castView(view, R.id.sure_text, "field 'sureText'", TextView.class);
    view7f09037b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    // The close icon has no field on the dialog; its view is held only here so its listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f0901c4 = view;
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
    CustomDialogScoreBtn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.cancelText = null;
    target.sureText = null;
    target.content = null;

    // Removing the listeners drops the anonymous classes that captured the dialog.
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
    view7f09037b.setOnClickListener(null);
    view7f09037b = null;
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
  }
}
