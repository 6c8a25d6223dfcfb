/*
 * Finds the fragment's list and refresh layout by id under the given root view and stores them in
 * its fields; unbind sets them back to null. The bound fields are valid only between construction
 * and unbind.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.exerciserecords;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixraria.zhuchengjiaoyu.R;

/**
 * 描述：---做题记录子页面---
 */
public class ExerciseRecordsFragment_ViewBinding implements Unbinder {
  private ExerciseRecordsFragment target;

  @UiThread
  public ExerciseRecordsFragment_ViewBinding(ExerciseRecordsFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing under source or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseRecordsFragment target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
