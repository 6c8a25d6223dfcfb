/*
 * Generated ButterKnife binding for RegisterOrResetPwdFragment that only fills its seven
 * @BindString fields; the View constructor delegates to the Context one. No views or listeners are
 * bound here, so unbind has nothing to release.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.mine.login;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.ixraria.zhuchengjiaoyu.R;

public class RegisterOrResetPwdFragment_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public RegisterOrResetPwdFragment_ViewBinding(RegisterOrResetPwdFragment target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public RegisterOrResetPwdFragment_ViewBinding(RegisterOrResetPwdFragment target, Context context) {
    // Strings come from the resources of the context passed in, so they follow that context's
    // current configuration.
    Resources res = context.getResources();
    target.phoneEmpty = res.getString(R.string.phone_empty);
    target.phoneWrong = res.getString(R.string.phone_wrong);
    target.phoneUnregistered = res.getString(R.string.phone_unregistered);
    target.passwordEmpty = res.getString(R.string.password_empty);
    target.passwordWrong = res.getString(R.string.password_wrong);
    target.verificationEmpty = res.getString(R.string.verification_empty);
    target.verificationWrong = res.getString(R.string.verification_wrong);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
