/*
 * Connects OldSimulationExamActivity's @BindView fields to their views: the constructor looks up
 * the RecyclerView and the BGARefreshLayout by id under a root view, and unbind sets both fields
 * back to null. The instance keeps the activity in target until unbind, and a second unbind
 * throws.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.oldsimulationexam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixraria.zhuchengjiaoyu.R;

public class OldSimulationExamActivity_ViewBinding implements Unbinder {
  private OldSimulationExamActivity target;

  @UiThread
  public OldSimulationExamActivity_ViewBinding(OldSimulationExamActivity target) {
    // With no root given, the search runs under the window's decor view, so it needs
    // setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldSimulationExamActivity_ViewBinding(OldSimulationExamActivity target, View source) {
    this.target = target;

    // The view must exist and have the stated type, or ButterKnife throws; the quoted field name
    // goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldSimulationExamActivity target = this.target;
    // Clearing target first makes unbind valid exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
