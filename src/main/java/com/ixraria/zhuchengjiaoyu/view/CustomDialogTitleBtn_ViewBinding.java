/*
 * Attaches a CustomDialogTitleBtn to its layout. It finds the title, body text, confirm and cancel
 * labels and the content container, and stores them on the dialog. Clicks on the body text and
 * both labels are wired to the dialog's onViewClicked. Each clickable view is also kept in a
 * view7f… field so unbind can detach its listener. unbind may run once; it nulls the five fields
 * and removes the three listeners.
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

public class CustomDialogTitleBtn_ViewBinding implements Unbinder {
  private CustomDialogTitleBtn target;

  private View view7f0903cc;

  private View view7f09037b;

  private View view7f090098;

  @UiThread
  public CustomDialogTitleBtn_ViewBinding(CustomDialogTitleBtn target) {
    // The dialog's decor view is the search root, so the layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDialogTitleBtn_ViewBinding(final CustomDialogTitleBtn target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The body text gets a click listener too, because the dialog's click handler lists its id,
    // even though the handler takes no action for it.
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    view7f0903cc = view;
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
    CustomDialogTitleBtn target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.sureText = null;
    target.content = null;
    target.cancelText = null;

    // Detaching the listeners frees the anonymous classes that hold a reference to the dialog.
    view7f0903cc.setOnClickListener(null);
    view7f0903cc = null;
    view7f09037b.setOnClickListener(null);
    view7f09037b = null;
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
  }
}
