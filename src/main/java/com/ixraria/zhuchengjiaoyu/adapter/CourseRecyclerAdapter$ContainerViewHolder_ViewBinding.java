/*
 * Binds a course row onto a ContainerViewHolder by looking up the row's TextView and loading the
 * checked and unchecked drawables from the view's context; unbind drops the view reference and
 * throws if it is called a second time.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class CourseRecyclerAdapter$ContainerViewHolder_ViewBinding implements Unbinder {
  private CourseRecyclerAdapter.ContainerViewHolder target;

  @UiThread
  public CourseRecyclerAdapter$ContainerViewHolder_ViewBinding(CourseRecyclerAdapter.ContainerViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the layout lacks this id, so a layout
    // change fails when the holder is created.
    target.courseTextView = Utils.findRequiredViewAsType(source, R.id.course_text_view, "field 'courseTextView'", TextView.class);
    Context context = source.getContext();
    target.checkDrawable = ContextCompat.getDrawable(context, R.drawable.live_video_check);
    target.uncheckDrawable = ContextCompat.getDrawable(context, R.drawable.live_video_uncheck);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseRecyclerAdapter.ContainerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseTextView = null;
  }
}
