/*
 * Fills the activity's four annotated view fields by finding each required id under a root view
 * and casting it to the field's type; the one-argument constructor uses the window's decor view as
 * that root. unbind clears those fields and drops the activity reference.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.watchlocalvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.videoplayer.NiceVideoPlayer;

public class WatchLocalVideoActivity_ViewBinding implements Unbinder {
  private WatchLocalVideoActivity target;

  @UiThread
  public WatchLocalVideoActivity_ViewBinding(WatchLocalVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchLocalVideoActivity_ViewBinding(WatchLocalVideoActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
    target.playTitleText = Utils.findRequiredViewAsType(source, R.id.play_title_text, "field 'playTitleText'", TextView.class);
    target.playTeacherText = Utils.findRequiredViewAsType(source, R.id.play_teacher_text, "field 'playTeacherText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchLocalVideoActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.playTitleText = null;
    target.playTeacherText = null;
    target.recyclerView = null;
  }
}
