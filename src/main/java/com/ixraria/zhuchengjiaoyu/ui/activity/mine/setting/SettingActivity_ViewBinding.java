/*
 * Connects SettingActivity's two annotated layouts and title view to the views with matching ids
 * under a root view, and undoes this in unbind. A missing view or a wrong type makes the
 * required-view lookup throw. Title taps pass through a DebouncingOnClickListener to
 * onViewClicked.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View titleTextViewClickable;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.downloadRelativeLayout = Utils.findRequiredViewAsType(source, R.id.download_layout, "field 'downloadRelativeLayout'", RelativeLayout.class);
    target.playRelativeLayout = Utils.findRequiredViewAsType(source, R.id.play_layout, "field 'playRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_text_view, "field 'titleTextView' and method 'onViewClicked'");
    target.titleTextView = Utils.castView(view, R.id.title_text_view, "field 'titleTextView'", AppCompatTextView.class);
    // Kept so that unbind can remove the click listener later.
    titleTextViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadRelativeLayout = null;
    target.playRelativeLayout = null;
    target.titleTextView = null;

    // Detaches the title listener so the view no longer holds a reference back into the activity.
    titleTextViewClickable.setOnClickListener(null);
    titleTextViewClickable = null;
  }
}
