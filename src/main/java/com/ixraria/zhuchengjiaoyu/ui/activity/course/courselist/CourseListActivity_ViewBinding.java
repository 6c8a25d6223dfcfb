/*
 * Connects CourseListActivity's seven bound view fields to views in a layout and later clears
 * them. The one-argument constructor uses the window's decor view as the source. Each field is
 * looked up by id and checked against its declared type. unbind nulls both the stored target and
 * every field.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.course.courselist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // Searches the whole decor view, so every id must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is of another type, naming
    // the field in the message.
    target.choose_course_text = Utils.findRequiredViewAsType(source, R.id.action_text_view, "field 'choose_course_text'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cache_layout = Utils.findRequiredViewAsType(source, R.id.cache_layout, "field 'cache_layout'", RelativeLayout.class);
    target.choose_layout = Utils.findRequiredViewAsType(source, R.id.choose_layout, "field 'choose_layout'", LinearLayout.class);
    target.choose_img = Utils.findRequiredViewAsType(source, R.id.choose_img, "field 'choose_img'", ImageView.class);
    target.cache_text = Utils.findRequiredViewAsType(source, R.id.cache_text, "field 'cache_text'", TextView.class);
    target.choose_all_cancle_text = Utils.findRequiredViewAsType(source, R.id.choose_all_cancle_text, "field 'choose_all_cancle_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choose_course_text = null;
    target.recyclerView = null;
    target.cache_layout = null;
    target.choose_layout = null;
    target.choose_img = null;
    target.cache_text = null;
    target.choose_all_cancle_text = null;
  }
}
