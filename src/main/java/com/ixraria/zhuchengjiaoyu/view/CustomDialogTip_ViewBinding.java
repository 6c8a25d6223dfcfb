/*
 * ButterKnife binding for CustomDialogTip. It looks up the title and body text views in the
 * dialog's view tree and assigns them to the target's fields; unbind clears them.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixraria.zhuchengjiaoyu.R;

public class CustomDialogTip_ViewBinding implements Unbinder {
  private CustomDialogTip target;

  @UiThread
  public CustomDialogTip_ViewBinding(CustomDialogTip target) {
    // The dialog window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDialogTip_ViewBinding(CustomDialogTip target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDialogTip target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.textView = null;
  }
}
