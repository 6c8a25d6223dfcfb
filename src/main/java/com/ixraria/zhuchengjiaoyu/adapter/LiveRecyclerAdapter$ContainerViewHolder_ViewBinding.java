/*
 * Looks up each view of a live-room list row inside a source view and stores it on the given
 * holder, then clears those references on unbind. The constructor runs on the UI thread before the
 * holder's fields are read. unbind works once and throws if called again.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class LiveRecyclerAdapter$ContainerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LiveRecyclerAdapter.ContainerViewHolder target;

  @UiThread
  public LiveRecyclerAdapter$ContainerViewHolder_ViewBinding(LiveRecyclerAdapter.ContainerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name goes into that error message.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.tagTextView = Utils.findRequiredViewAsType(source, R.id.tag_text_view, "field 'tagTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'timeTextView'", TextView.class);
    target.stateTextView = Utils.findRequiredViewAsType(source, R.id.state_text_view, "field 'stateTextView'", TextView.class);
    target.teacherTextView = Utils.findRequiredViewAsType(source, R.id.teacher_text_view, "field 'teacherTextView'", TextView.class);
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.head_image_view, "field 'headImageView'", ImageView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    // The animation is loaded here rather than looked up, so each holder gets its own Animation
    // instance from the row's context.
    target.itemShowAnimation = AnimationUtils.loadAnimation(source.getContext(), R.anim.recycler_item_show);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecyclerAdapter.ContainerViewHolder target = this.target;
    // The local copy lets the holder's fields be cleared after this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.tagTextView = null;
    target.timeTextView = null;
    target.stateTextView = null;
    target.teacherTextView = null;
    target.headImageView = null;
    target.tvSubscribe = null;
  }
}
