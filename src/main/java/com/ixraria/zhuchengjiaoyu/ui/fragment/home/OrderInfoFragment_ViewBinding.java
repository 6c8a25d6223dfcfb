/*
 * Connects the order-info layout to OrderInfoFragment's view fields. The constructor looks up
 * fourteen views in the given root by resource ID and stores each one into the matching field of
 * the fragment. unbind later sets those same fields back to null. The binding holds its target
 * only from construction until its one allowed unbind call.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class OrderInfoFragment_ViewBinding implements Unbinder {
  private OrderInfoFragment target;

  @UiThread
  public OrderInfoFragment_ViewBinding(OrderInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is missing from source or the
    // view is not of the requested class. A layout edit that drops or retypes one of these views
    // therefore fails here at bind time, not later as a null.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
    target.realNameTextView = Utils.findRequiredViewAsType(source, R.id.real_name_text_view, "field 'realNameTextView'", TextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phone_text_view, "field 'phoneTextView'", TextView.class);
    target.realPhoneTextView = Utils.findRequiredViewAsType(source, R.id.real_phone_text_view, "field 'realPhoneTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_text_view, "field 'amountTextView'", TextView.class);
    target.realAmountTextView = Utils.findRequiredViewAsType(source, R.id.real_amount_text_view, "field 'realAmountTextView'", TextView.class);
    target.instructionTextView = Utils.findRequiredViewAsType(source, R.id.instruction_text_view, "field 'instructionTextView'", TextView.class);
    target.realInstructionTextView = Utils.findRequiredViewAsType(source, R.id.real_instruction_text_view, "field 'realInstructionTextView'", TextView.class);
    target.classTextView = Utils.findRequiredViewAsType(source, R.id.class_text_view, "field 'classTextView'", TextView.class);
    target.realClassTextView = Utils.findRequiredViewAsType(source, R.id.real_class_text_view, "field 'realClassTextView'", TextView.class);
    target.contactTextView = Utils.findRequiredViewAsType(source, R.id.contact_text_view, "field 'contactTextView'", TextView.class);
    target.positiveTextView = Utils.findRequiredViewAsType(source, R.id.positive_text_view, "field 'positiveTextView'", TextView.class);
    target.negativeTextView = Utils.findRequiredViewAsType(source, R.id.negative_text_view, "field 'negativeTextView'", TextView.class);
    // The layout root is bound like the text views, but it is the only field here whose type is
    // not TextView.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so the binding can drop its own reference and still
    // reach the fragment to clear its fields.
    OrderInfoFragment target = this.target;
    // A second call throws, so each binding can be unbound only once and must not be reused
    // afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, so the fragment must not touch these
    // views after unbind.
    target.nameTextView = null;
    target.realNameTextView = null;
    target.phoneTextView = null;
    target.realPhoneTextView = null;
    target.amountTextView = null;
    target.realAmountTextView = null;
    target.instructionTextView = null;
    target.realInstructionTextView = null;
    target.classTextView = null;
    target.realClassTextView = null;
    target.contactTextView = null;
    target.positiveTextView = null;
    target.negativeTextView = null;
    target.constraintLayout = null;
  }
}
