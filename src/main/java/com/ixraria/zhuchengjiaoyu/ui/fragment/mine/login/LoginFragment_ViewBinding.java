/*
 * Binds a LoginFragment to its inflated layout with Butter Knife. The constructor finds each
 * required view by id and stores the typed ones in the fragment's fields. It attaches a debouncing
 * click listener to nine views, all forwarding to the fragment's single onViewClicked handler, and
 * copies five validation messages from resources into the fragment. The binding keeps its own
 * references to the clickable views so unbind can detach their listeners later. unbind may run
 * only once after construction: it clears the fragment's view fields and the listeners, and throws
 * if the bindings were already cleared.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.mine.login;

import android.content.Context;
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

public class LoginFragment_ViewBinding implements Unbinder {

    /**
     * Target whose fields get filled. unbind sets it to null, and that null is the marker unbind
     * checks to detect a second call.
     */
    private LoginFragment loginFragment;
    /**
     * Each of these fields holds a view that received a click listener, kept only so unbind can
     * detach it. The last three views are kept here even though the fragment has no field for
     * them.
     */
    private View clearInputImgView;
    private View showHidePwdImgView;
    private View loginTextView;
    private View registerTextView;
    private View forgetPwdTextView;
    private View smsLoginTextView;
    private View tvProtocolView;
    private View ivWechatView;
    private View ivQqView;

    /**
     * Must run on the UI thread after a layout containing every id below has been inflated into
     * view. Any missing id makes findRequiredView throw, with the quoted field/method description
     * in the message, so the layout and this binding must change together.
     */
    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment loginFragment, View view) {
        this.loginFragment = loginFragment;

        // findRequiredViewAsType finds the view and casts it in one step. A view of another class
        // fails here with an error naming 'userPhoneEdit', rather than failing later where the
        // field is used.
        loginFragment.userPhoneEdit = Utils.findRequiredViewAsType(view, R.id.user_phone_edit, "field 'userPhoneEdit'", EditText.class);
        // Views that are both a field and a click target are found untyped first and then cast, so
        // the same View object feeds both the fragment field and the listener.
        View clearInput = Utils.findRequiredView(view, R.id.clear_input_img, "field 'clearInputImg' and method 'onViewClicked'");
        loginFragment.clearInputImg = Utils.castView(clearInput, R.id.clear_input_img, "field 'clearInputImg'", ImageView.class);
        // Kept on the binding rather than read back from the fragment, because unbind nulls the
        // fragment field before it detaches this listener.
        clearInputImgView = clearInput;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap reaches onViewClicked once. Each listener passes the clicked view, so the fragment's
        // single handler must tell the sources apart itself.
        clearInput.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                loginFragment.onViewClicked(v);
            }
        });

        loginFragment.userPwdEdit = Utils.findRequiredViewAsType(view, R.id.user_pwd_edit, "field 'userPwdEdit'", EditText.class);
        View showHidePwd = Utils.findRequiredView(view, R.id.show_hide_pwd_img, "field 'showHidePwdImg' and method 'onViewClicked'");
        loginFragment.showHidePwdImg = Utils.castView(showHidePwd, R.id.show_hide_pwd_img, "field 'showHidePwdImg'", ImageView.class);
        showHidePwdImgView = showHidePwd;
        showHidePwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                loginFragment.onViewClicked(v);
            }
        });

        View loginTv = Utils.findRequiredView(view, R.id.login_text, "field 'loginText' and method 'onViewClicked'");
        loginFragment.loginText = Utils.castView(loginTv, R.id.login_text, "field 'loginText'", TextView.class);
        loginTextView = loginTv;
        loginTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                loginFragment.onViewClicked(v);
            }
        });

        View registerTv = Utils.findRequiredView(view, R.id.register_text, "field 'registerText' and method 'onViewClicked'");
        loginFragment.registerText = Utils.castView(registerTv, R.id.register_text, "field 'registerText'", TextView.class);
        registerTextView = registerTv;
        registerTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                loginFragment.onViewClicked(v);
            }
        });

        View forgetTv = Utils.findRequiredView(view, R.id.forget_pwd_text, "field 'forgetPwdText' and method 'onViewClicked'");
        loginFragment.forgetPwdText = Utils.castView(forgetTv, R.id.forget_pwd_text, "field 'forgetPwdText'", TextView.class);
        forgetPwdTextView = forgetTv;
        forgetTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                loginFragment.onViewClicked(v);
            }
        });

        View smsTv = Utils.findRequiredView(view, R.id.sms_login_text, "field 'smsLoginText' and method 'onViewClicked'");
        loginFragment.smsLoginText = Utils.castView(smsTv, R.id.sms_login_text, "field 'smsLoginText'", TextView.class);
        smsLoginTextView = smsTv;
        smsTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                loginFragment.onViewClicked(v);
            }
        });

        // Click-only binding with no fragment field, so this view is reachable only through
        // tvProtocolView when unbind detaches its listener.
        View tvProtocol = Utils.findRequiredView(view, R.id.tv_protocol, "method 'onViewClicked'");
        tvProtocolView = tvProtocol;
        tvProtocol.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                loginFragment.onViewClicked(v);
            }
        });

        View wxIv = Utils.findRequiredView(view, R.id.iv_wechat, "method 'onViewClicked'");
        ivWechatView = wxIv;
        wxIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                loginFragment.onViewClicked(v);
            }
        });

        View qqIv = Utils.findRequiredView(view, R.id.iv_qq, "method 'onViewClicked'");
        ivQqView = qqIv;
        qqIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                loginFragment.onViewClicked(v);
            }
        });

        // The strings are resolved once, at bind time, from the view's context; later
        // configuration changes do not update these fragment fields.
        Context context = view.getContext();
        Resources res = context.getResources();
        loginFragment.phoneEmpty = res.getString(R.string.phone_empty);
        loginFragment.phoneWrong = res.getString(R.string.phone_wrong);
        loginFragment.phoneUnregistered = res.getString(R.string.phone_unregistered);
        loginFragment.passwordEmpty = res.getString(R.string.password_empty);
        loginFragment.passwordWrong = res.getString(R.string.password_wrong);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the check so the field can be nulled while the target is still
        // used to clear its view fields.
        LoginFragment loginFragment = this.loginFragment;
        // A second unbind finds null here and throws, instead of failing later on views that were
        // already nulled.
        if (loginFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.loginFragment = null;

        // Clears only the eight views that were assigned into the fragment; the three click-only
        // views never had fragment fields.
        loginFragment.userPhoneEdit = null;
        loginFragment.clearInputImg = null;
        loginFragment.userPwdEdit = null;
        loginFragment.showHidePwdImg = null;
        loginFragment.loginText = null;
        loginFragment.registerText = null;
        loginFragment.forgetPwdText = null;
        loginFragment.smsLoginText = null;

        // Removing each listener breaks the link from the view to its anonymous listener, which
        // captures loginFragment. Nulling the field then drops the binding's own hold on the view.
        clearInputImgView.setOnClickListener(null);
        clearInputImgView = null;
        showHidePwdImgView.setOnClickListener(null);
        showHidePwdImgView = null;
        loginTextView.setOnClickListener(null);
        loginTextView = null;
        registerTextView.setOnClickListener(null);
        registerTextView = null;
        forgetPwdTextView.setOnClickListener(null);
        forgetPwdTextView = null;
        smsLoginTextView.setOnClickListener(null);
        smsLoginTextView = null;
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;
        ivWechatView.setOnClickListener(null);
        ivWechatView = null;
        ivQqView.setOnClickListener(null);
        ivQqView = null;
    }
}
