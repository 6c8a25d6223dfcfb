/*
 * Binds CourseInnerFragment's list and refresh-layout fields to views found in the given source
 * view, and clears them on unbind. Each lookup requires a view with that id and type to exist. The
 * target reference is dropped first during unbind, so a second call throws.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.course.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixraria.zhuchengjiaoyu.R;

public class CourseInnerFragment_ViewBinding implements Unbinder {
  private CourseInnerFragment target;

  @UiThread
  public CourseInnerFragment_ViewBinding(CourseInnerFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseInnerFragment target = this.target;
    // A second unbind fails here, since the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentRv = null;
    target.refreshLayout = null;
  }
}
