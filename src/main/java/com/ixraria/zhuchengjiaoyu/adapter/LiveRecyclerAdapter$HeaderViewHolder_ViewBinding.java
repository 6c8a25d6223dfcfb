/*
 * Looks up the date label and divider of a date header row inside a source view and stores them on
 * the given holder. unbind clears both references and throws if called a second time.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class LiveRecyclerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private LiveRecyclerAdapter.HeaderViewHolder target;

  @UiThread
  public LiveRecyclerAdapter$HeaderViewHolder_ViewBinding(LiveRecyclerAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // No class is checked here because the field is a plain View.
    target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'dateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecyclerAdapter.HeaderViewHolder target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerView = null;
    target.dateTextView = null;
  }
}
