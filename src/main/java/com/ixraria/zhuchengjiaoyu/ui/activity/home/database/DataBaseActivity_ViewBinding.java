/*
 * Binds the three @BindView fields of DataBaseActivity, the logged-out prompt container and its
 * sign-in and sign-up texts, by id from a root view. unbind clears them and may be called only
 * once.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.database;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class DataBaseActivity_ViewBinding implements Unbinder {
  private DataBaseActivity target;

  @UiThread
  public DataBaseActivity_ViewBinding(DataBaseActivity target) {
    // The decor view is used as the search root, so the ids are looked up across the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataBaseActivity_ViewBinding(DataBaseActivity target, View source) {
    this.target = target;

    // Throws if an id is absent from the layout, naming the field in the message.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.signInTextView = Utils.findRequiredViewAsType(source, R.id.sign_in_text_view, "field 'signInTextView'", TextView.class);
    target.signUpTextView = Utils.findRequiredViewAsType(source, R.id.sign_up_text_view, "field 'signUpTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataBaseActivity target = this.target;
    // The binding is single-use: clearing it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.signInTextView = null;
    target.signUpTextView = null;
  }
}
