/*
 * Wires a LiveVideoFragment's view fields to the views in its inflated layout through Butter
 * Knife. The constructor looks up each required view by id, assigns it to the matching fragment
 * field and loads two checkbox drawables from resources. unbind later clears the view fields and
 * detaches from the fragment. Binding happens once per view tree, and unbind may be called only
 * once per binding.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.livevideo;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ixraria.zhuchengjiaoyu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LiveVideoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private LiveVideoFragment target;

  @UiThread
  public LiveVideoFragment_ViewBinding(LiveVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the given field if the id is absent from
    // source or the view is not of the requested class, so the layout must contain every one of
    // these ids with matching view types.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", AppCompatTextView.class);
    target.actionConstraintLayout = Utils.findRequiredViewAsType(source, R.id.action_constraint_layout, "field 'actionConstraintLayout'", ConstraintLayout.class);
    target.actionImageView = Utils.findRequiredViewAsType(source, R.id.action_image_view, "field 'actionImageView'", AppCompatImageView.class);
    target.dateLinearLayout = Utils.findRequiredViewAsType(source, R.id.date_linear_layout, "field 'dateLinearLayout'", LinearLayoutCompat.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'dateTextView'", AppCompatTextView.class);
    target.prevImageView = Utils.findRequiredViewAsType(source, R.id.prev_image_view, "field 'prevImageView'", AppCompatImageView.class);
    target.nextImageView = Utils.findRequiredViewAsType(source, R.id.next_image_view, "field 'nextImageView'", AppCompatImageView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendar_layout, "field 'calendarLayout'", CalendarLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
    target.expandImageView = Utils.findRequiredViewAsType(source, R.id.expand_image_view, "field 'expandImageView'", AppCompatImageView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.liveRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_recycler_view, "field 'liveRecyclerView'", RecyclerView.class);
    target.emptyConstraintLayout = Utils.findRequiredViewAsType(source, R.id.empty_constraint_layout, "field 'emptyConstraintLayout'", ConstraintLayout.class);
    target.titleImageView = Utils.findRequiredViewAsType(source, R.id.title_image_view, "field 'titleImageView'", AppCompatImageView.class);

    // Both drawables are resolved once, at bind time, with the context of the view being bound.
    Context context = source.getContext();
    target.checkDrawable = ContextCompat.getDrawable(context, R.drawable.ic_box_orange);
    target.uncheckDrawable = ContextCompat.getDrawable(context, R.drawable.ic_box_gray);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveVideoFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // fragment.
    this.target = null;

    // Only view fields are cleared; checkDrawable and uncheckDrawable stay assigned on the
    // fragment.
    target.toolbar = null;
    target.titleTextView = null;
    target.actionConstraintLayout = null;
    target.actionImageView = null;
    target.dateLinearLayout = null;
    target.dateTextView = null;
    target.prevImageView = null;
    target.nextImageView = null;
    target.calendarLayout = null;
    target.calendarView = null;
    target.expandImageView = null;
    target.tagFlowLayout = null;
    target.liveRecyclerView = null;
    target.emptyConstraintLayout = null;
    target.titleImageView = null;
  }
}
