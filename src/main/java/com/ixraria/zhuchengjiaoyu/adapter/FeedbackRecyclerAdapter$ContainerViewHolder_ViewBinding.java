/*
 * Links a FeedbackRecyclerAdapter row holder to its picture and delete-button image views by id,
 * and releases them on unbind.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class FeedbackRecyclerAdapter$ContainerViewHolder_ViewBinding implements Unbinder {
  private FeedbackRecyclerAdapter.ContainerViewHolder target;

  @UiThread
  public FeedbackRecyclerAdapter$ContainerViewHolder_ViewBinding(
      FeedbackRecyclerAdapter.ContainerViewHolder target, View source) {
    this.target = target;

    // Both views are required, so a missing id or wrong view type fails here rather than leaving
    // null fields.
    target.picImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'picImageView'", ImageView.class);
    target.delImageView = Utils.findRequiredViewAsType(source, R.id.delete_img, "field 'delImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackRecyclerAdapter.ContainerViewHolder target = this.target;
    // A second unbind throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picImageView = null;
    target.delImageView = null;
  }
}
