/*
 * Looks up each view of a sign-record row by its id, stores it in the matching field of a
 * SignRecordRecyclerAdapter.ContainerViewHolder, and sets all those fields back to null on unbind.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

/**
 * Built by ButterKnife.bind in ContainerViewHolder's constructor. It holds the target only until
 * unbind.
 */
public class SignRecordRecyclerAdapter$ContainerViewHolder_ViewBinding implements Unbinder {
  private SignRecordRecyclerAdapter.ContainerViewHolder target;

  @UiThread
  public SignRecordRecyclerAdapter$ContainerViewHolder_ViewBinding(
      SignRecordRecyclerAdapter.ContainerViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the inflated layout. The quoted field name is
    // used in that failure's message.
    target.timelineView = Utils.findRequiredView(source, R.id.timeline_view, "field 'timelineView'");
    target.indexTextView = Utils.findRequiredViewAsType(source, R.id.index_text_view, "field 'indexTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'dateTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'timeTextView'", TextView.class);
    target.stageTextView = Utils.findRequiredViewAsType(source, R.id.stage_text_view, "field 'stageTextView'", TextView.class);
    target.teacherTextView = Utils.findRequiredViewAsType(source, R.id.teacher_text_view, "field 'teacherTextView'", TextView.class);
    target.moreImageView = Utils.findRequiredViewAsType(source, R.id.more_image_view, "field 'moreImageView'", ImageView.class);
    target.stateImageView = Utils.findRequiredViewAsType(source, R.id.state_image_view, "field 'stateImageView'", ImageView.class);
    target.signCardView = Utils.findRequiredViewAsType(source, R.id.sign_card_view, "field 'signCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignRecordRecyclerAdapter.ContainerViewHolder target = this.target;
    // A second unbind call is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the holder outlive its views without keeping them
    // reachable.
    target.timelineView = null;
    target.indexTextView = null;
    target.dateTextView = null;
    target.timeTextView = null;
    target.stageTextView = null;
    target.teacherTextView = null;
    target.moreImageView = null;
    target.stateImageView = null;
    target.signCardView = null;
  }
}
