/*
 * Assigns the three view fields of OldCaseAnalysisFragment from the inflated layout and sets them
 * back to null on unbind, so the fragment keeps no references to destroyed views.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.view.VDHLinearLayout;

public class OldCaseAnalysisFragment_ViewBinding implements Unbinder {
  private OldCaseAnalysisFragment target;

  @UiThread
  public OldCaseAnalysisFragment_ViewBinding(OldCaseAnalysisFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested type;
    // the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", VDHLinearLayout.class);
    target.optionRecyclerView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'optionRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldCaseAnalysisFragment target = this.target;
    // Clearing target before the fields are reset makes a repeated unbind fail here rather than
    // run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.activityMain = null;
    target.optionRecyclerView = null;
  }
}
