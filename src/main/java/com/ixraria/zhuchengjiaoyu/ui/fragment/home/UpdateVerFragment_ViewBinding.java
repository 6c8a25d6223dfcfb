/*
 * Connects the version-update dialog layout to UpdateVerFragment's view fields. The constructor
 * looks up eight views in the given root by resource ID and assigns each to its field, and unbind
 * sets them back to null. UpdateVerFragment calls unbind from onDestroyView.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class UpdateVerFragment_ViewBinding implements Unbinder {
  private UpdateVerFragment target;

  @UiThread
  public UpdateVerFragment_ViewBinding(UpdateVerFragment target, View source) {
    this.target = target;

    // A lookup throws an exception naming the field if the ID is missing or the view has the wrong
    // class, so layout changes break here rather than later.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content_text_view, "field 'contentTextView'", TextView.class);
    target.contentTextView2 = Utils.findRequiredViewAsType(source, R.id.content_text_view2, "field 'contentTextView2'", TextView.class);
    target.contentTextView3 = Utils.findRequiredViewAsType(source, R.id.content_text_view3, "field 'contentTextView3'", TextView.class);
    target.contentTextView4 = Utils.findRequiredViewAsType(source, R.id.content_text_view4, "field 'contentTextView4'", TextView.class);
    target.contentTextView5 = Utils.findRequiredViewAsType(source, R.id.content_text_view5, "field 'contentTextView5'", TextView.class);
    target.positiveTextView = Utils.findRequiredViewAsType(source, R.id.positive_text_view, "field 'positiveTextView'", TextView.class);
    // The close control is the only ImageView; UpdateVerFragment hides it when the update is
    // forced.
    target.negativeImageView = Utils.findRequiredViewAsType(source, R.id.negative_image_view, "field 'negativeImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateVerFragment target = this.target;
    // A second unbind throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment must not touch these views after unbind.
    target.titleTextView = null;
    target.contentTextView = null;
    target.contentTextView2 = null;
    target.contentTextView3 = null;
    target.contentTextView4 = null;
    target.contentTextView5 = null;
    target.positiveTextView = null;
    target.negativeImageView = null;
  }
}
