/*
 * Generated ButterKnife binding that connects SmsLoginFragment's five view fields, its click
 * handler and five strings. Each required view is looked up by id and type-checked. The three
 * clickable ones get a DebouncingOnClickListener that forwards to onViewClicked, and they are kept
 * so unbind can detach their listeners. unbind then clears the fragment's fields and may be called
 * only once.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.mine.login;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class SmsLoginFragment_ViewBinding implements Unbinder {
  private SmsLoginFragment target;

  private View clearInputImgView;
  private View getCodeTextView;
  private View smsLoginTextView;

  @UiThread
  public SmsLoginFragment_ViewBinding(SmsLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error.
    target.userPhoneEdit = Utils.findRequiredViewAsType(source, R.id.user_phone_edit, "field 'userPhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_input_img, "field 'clearInputImg' and method 'onViewClicked'");
    target.clearInputImg = Utils.castView(view, R.id.clear_input_img, "field 'clearInputImg'", ImageView.class);
    clearInputImgView = view;
    // The debounced listener forwards the tap to onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userCodeEdit = Utils.findRequiredViewAsType(source, R.id.user_code_edit, "field 'userCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cod, "field 'getCodeText' and method 'onViewClicked'");
    target.getCodeText = Utils.castView(view, R.id.tv_cod, "field 'getCodeText'", TextView.class);
    getCodeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_login_text, "field 'smsLoginText' and method 'onViewClicked'");
    target.smsLoginText = Utils.castView(view, R.id.sms_login_text, "field 'smsLoginText'", TextView.class);
    smsLoginTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Strings are read from the resources of the source view's context.
    Resources res = source.getContext().getResources();
    target.phoneEmpty = res.getString(R.string.phone_empty);
    target.phoneWrong = res.getString(R.string.phone_wrong);
    target.phoneUnregistered = res.getString(R.string.phone_unregistered);
    target.verificationEmpty = res.getString(R.string.verification_empty);
    target.verificationWrong = res.getString(R.string.verification_wrong);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsLoginFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhoneEdit = null;
    target.clearInputImg = null;
    target.userCodeEdit = null;
    target.getCodeText = null;
    target.smsLoginText = null;

    // Listeners are removed from the kept views so they no longer reference the fragment.
    clearInputImgView.setOnClickListener(null);
    clearInputImgView = null;
    getCodeTextView.setOnClickListener(null);
    getCodeTextView = null;
    smsLoginTextView.setOnClickListener(null);
    smsLoginTextView = null;
  }
}
