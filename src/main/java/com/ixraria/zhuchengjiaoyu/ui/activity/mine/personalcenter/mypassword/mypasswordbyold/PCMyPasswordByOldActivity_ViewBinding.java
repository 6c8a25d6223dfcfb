/*
 * Connects PCMyPasswordByOldActivity to its views. The constructor looks up the three eye icons
 * under the given root and routes their clicks to showEyes through DebouncingOnClickListener. It
 * also fills the seven string fields from resources. unbind detaches those listeners and drops the
 * references, and it can succeed only once.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter.mypassword.mypasswordbyold;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class PCMyPasswordByOldActivity_ViewBinding implements Unbinder {
  private PCMyPasswordByOldActivity target;

  private View view2131296508;

  private View view2131296882;

  private View view2131296878;

  @UiThread
  public PCMyPasswordByOldActivity_ViewBinding(PCMyPasswordByOldActivity target) {
    // Uses the window's decor view as the root, so the icons are searched for across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PCMyPasswordByOldActivity_ViewBinding(final PCMyPasswordByOldActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails when the view is absent; the text names the bound method for that error.
    view = Utils.findRequiredView(source, R.id.cur_pwd_img, "method 'showEyes'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEyes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_pwd_img, "method 'showEyes'");
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEyes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_again_pwd_img, "method 'showEyes'");
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEyes(p0);
      }
    });

    // The string values are read from the resources of the root view's context, not from the
    // activity directly.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.phoneEmpty = res.getString(R.string.phone_empty);
    target.phoneWrong = res.getString(R.string.phone_wrong);
    target.passwordEmpty = res.getString(R.string.password_empty);
    target.passwordWrong = res.getString(R.string.password_wrong);
    target.passwordAtypism = res.getString(R.string.password_atypism);
    target.verificationEmpty = res.getString(R.string.verification_empty);
    target.verificationWrong = res.getString(R.string.verification_wrong);
  }

  @Override
  @CallSuper
  public void unbind() {
    PCMyPasswordByOldActivity target = this.target;
    // The target is cleared before the listeners, so a second call hits this check and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener stops clicks from reaching the activity after unbinding, and nulling
    // the field releases the view.
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
  }
}
