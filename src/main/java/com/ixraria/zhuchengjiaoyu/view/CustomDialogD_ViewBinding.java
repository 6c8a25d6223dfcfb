/*
 * Connects a CustomDialogD to its layout. The constructor looks up each annotated view by id,
 * casts it into the dialog's field and gives the two clickable views debounced listeners that
 * forward to onViewClicked. unbind() nulls those fields and detaches the listeners, and it may run
 * only once. The single-argument constructor searches the dialog window's decor view, so the
 * dialog's content must already be set when binding happens.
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

public class CustomDialogD_ViewBinding implements Unbinder {
  private CustomDialogD target;

  private View tvContentClickView;
  private View sureTextClickView;

  @UiThread
  public CustomDialogD_ViewBinding(CustomDialogD target) {
    // getWindow() must be non-null here; the decor view contains whatever setContentView
    // installed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDialogD_ViewBinding(final CustomDialogD target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_content is both stored in a field and made clickable, so the found view is also kept in
    // tvContentClickView so that its listener can be removed in unbind().
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    tvContentClickView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still pending, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'viewSplit'");
    view = Utils.findRequiredView(source, R.id.sure_text, "field 'sureText' and method 'onViewClicked'");
    target.sureText = Utils.castView(view, R.id.sure_text, "field 'sureText'", TextView.class);
    sureTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDialogD target = this.target;
    // target is nulled on the first call, so a second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.viewSplit = null;
    target.sureText = null;
    target.content = null;

    // Removing the listeners drops the anonymous classes' references to the dialog, so these views
    // stop keeping it reachable.
    tvContentClickView.setOnClickListener(null);
    tvContentClickView = null;
    sureTextClickView.setOnClickListener(null);
    sureTextClickView = null;
  }
}
