/*
 * Shows one order in a dialog and lets the user confirm it. onCreate reads the MyOrderBean from
 * the "bean" argument. onCreateView binds the views, fills in name, phone, amount, teaching mode
 * and classes, and wires the buttons. Confirming posts the order id, and on success marks the bean
 * confirmed, notifies the host activity through whichever of DialogBackListener and
 * OnFragmentInteractionListener it implements, and dismisses. The negative button only dismisses.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.MyOrderBean;
import com.ixraria.zhuchengjiaoyu.calback.DialogBackListener;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 订单确认：显示订单的姓名、电话、金额、授课方式和课程，确认后通知服务器，
 * 再回调宿主的 DialogBackListener.sure 与 OnFragmentInteractionListener
 */
public class OrderInfoFragment extends DialogFragment {

    /**
     * A host implementing this receives the confirmed order's id once the server accepts it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int reId);
    }

    @BindView(R.id.name_text_view)
    TextView nameTextView;
    @BindView(R.id.real_name_text_view)
    TextView realNameTextView;
    @BindView(R.id.phone_text_view)
    TextView phoneTextView;
    @BindView(R.id.real_phone_text_view)
    TextView realPhoneTextView;
    @BindView(R.id.amount_text_view)
    TextView amountTextView;
    @BindView(R.id.real_amount_text_view)
    TextView realAmountTextView;
    @BindView(R.id.instruction_text_view)
    TextView instructionTextView;
    @BindView(R.id.real_instruction_text_view)
    TextView realInstructionTextView;
    @BindView(R.id.class_text_view)
    TextView classTextView;
    @BindView(R.id.real_class_text_view)
    TextView realClassTextView;
    @BindView(R.id.contact_text_view)
    TextView contactTextView;
    @BindView(R.id.positive_text_view)
    TextView positiveTextView;
    @BindView(R.id.negative_text_view)
    TextView negativeTextView;
    @BindView(R.id.constraint_layout)
    ConstraintLayout constraintLayout;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Null when there are no arguments or no "bean" entry; the real_* views are then left unset
     * and confirm only dismisses.
     */
    private MyOrderBean bean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, before the dialog is built, so the style takes effect.
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog);
        bean = getArguments() == null ? null : (MyOrderBean) getArguments().getSerializable("bean");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (bean != null) {
            realNameTextView.setText(bean.getUsername());
            realPhoneTextView.setText(bean.getPhone());
            // The amount is shown as getMoney()'s string form with 元 appended.
            realAmountTextView.setText(bean.getMoney() + "元");
            realInstructionTextView.setText(bean.isMianshou() ? "面授" : "网课");
            // Classes are listed one per line; a null list shows as empty.
            realClassTextView.setText(bean.getClassList() == null ? "" : TextUtils.join("\n", bean.getClassList()));
        }
        contactTextView.setText("如有疑问请联系客服：" + getString(R.string.consumer_hotline));
        positiveTextView.setOnClickListener(v -> confirm());
        negativeTextView.setOnClickListener(v -> dismiss());
        return view;
    }

    private void confirm() {
        if (bean == null) {
            // With no order there is nothing to confirm, so the dialog simply closes.
            dismiss();
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("id", bean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Taken once here so the failure toast has a Context even if the fragment detaches before
        // the reply.
        Context context = getContext();
        new MyHttpUtil().getDataNotSame(true, context, "/member/order/list", "/member/order/confirm", body, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String msg) {
                bean.setSureOrNot(true);
                // The instanceof checks let the host implement either listener, both or neither;
                // each one is told only after the bean is marked confirmed.
                if (getActivity() instanceof DialogBackListener) {
                    ((DialogBackListener<String>) getActivity()).sure(msg);
                }
                if (getActivity() instanceof OnFragmentInteractionListener) {
                    ((OnFragmentInteractionListener) getActivity()).onFragmentInteraction(bean.getId());
                }
                // dismissAllowingStateLoss avoids an exception when the reply arrives after the
                // host has saved its state.
                dismissAllowingStateLoss();
            }

            @Override
            public void onFail(String errMsg) {
                Util.t(context, errMsg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Releases the bound views so they are not kept after the dialog's view is destroyed.
            unbinder.unbind();
        }
    }
}
