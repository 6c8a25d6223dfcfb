/*
 * Binds SystemMsgActivity's annotated view fields to views found under a root view and routes
 * clicks on the action area, the read button and the select-all area to onViewClicked. The
 * one-argument constructor uses the activity's window decor view as the root. Every lookup is a
 * required one, so a missing id fails during construction rather than later. unbind clears the
 * fields and listeners and may run only once.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.systemmsg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixraria.zhuchengjiaoyu.R;

public class SystemMsgActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the bindings have already been released.
   */
  private SystemMsgActivity target;

  /**
   * Clicked views are kept here so unbind can detach their listeners.
   */
  private View actionConstraintLayoutView;

  private View tvReadView;

  private View allChooseLayoutView;

  @UiThread
  public SystemMsgActivity_ViewBinding(SystemMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMsgActivity_ViewBinding(final SystemMsgActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.actionTextView = Utils.findRequiredViewAsType(source, R.id.action_text_view, "field 'actionTextView'", AppCompatTextView.class);
    View view;
    // The action area is both a field and a click source, so it is fetched as a plain View, then
    // cast, and the View is kept for the listener.
    view = Utils.findRequiredView(source, R.id.action_constraint_layout, "field 'actionConstraintLayout' and method 'onViewClicked'");
    target.actionConstraintLayout = Utils.castView(view, R.id.action_constraint_layout, "field 'actionConstraintLayout'", ConstraintLayout.class);
    actionConstraintLayoutView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.selectImg = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'selectImg'", ImageView.class);
    target.chooseAllText = Utils.findRequiredViewAsType(source, R.id.choose_all_text, "field 'chooseAllText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onViewClicked'");
    target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    tvReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click; the activity has no field for this view, so the view is held only
    // here.
    view = Utils.findRequiredView(source, R.id.all_choose_layout, "method 'onViewClicked'");
    allChooseLayoutView = view;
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
    SystemMsgActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.actionTextView = null;
    target.actionConstraintLayout = null;
    target.bottomLayout = null;
    target.selectImg = null;
    target.chooseAllText = null;
    target.tvRead = null;

    // Listeners are removed so the views stop referencing the activity.
    actionConstraintLayoutView.setOnClickListener(null);
    actionConstraintLayoutView = null;
    tvReadView.setOnClickListener(null);
    tvReadView = null;
    allChooseLayoutView.setOnClickListener(null);
    allChooseLayoutView = null;
  }
}
