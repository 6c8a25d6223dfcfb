/*
 * Attaches a CustomDialogScreen to its views. It finds the image view and the action label, stores
 * them on the dialog and sends clicks on the label to the dialog's onViewClicked. unbind reverses
 * this once by nulling both fields and detaching the label's listener.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class CustomDialogScreen_ViewBinding implements Unbinder {
  private CustomDialogScreen target;

  private View view7f0903c0;

  @UiThread
  public CustomDialogScreen_ViewBinding(CustomDialogScreen target) {
    // Without an explicit source, the search root is the dialog window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDialogScreen_ViewBinding(final CustomDialogScreen target, View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    view7f0903c0 = view;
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
    CustomDialogScreen target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvAction = null;

    view7f0903c0.setOnClickListener(null);
    view7f0903c0 = null;
  }
}
