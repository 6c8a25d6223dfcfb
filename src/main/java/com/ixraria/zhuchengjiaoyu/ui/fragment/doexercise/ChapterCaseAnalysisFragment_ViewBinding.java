/*
 * Assigns the three view fields of ChapterCaseAnalysisFragment from the inflated layout and sets
 * them back to null on unbind, so the fragment holds no stale views after its view is destroyed.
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

public class ChapterCaseAnalysisFragment_ViewBinding implements Unbinder {
  private ChapterCaseAnalysisFragment target;

  @UiThread
  public ChapterCaseAnalysisFragment_ViewBinding(ChapterCaseAnalysisFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type; the
    // quoted string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", VDHLinearLayout.class);
    target.optionRecyclerView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'optionRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterCaseAnalysisFragment target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.activityMain = null;
    target.optionRecyclerView = null;
  }
}
