/*
 * Binds SignInActivity's action bar views, QR image view and logo bitmap by resource id, and
 * clears the view fields again on unbind.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.signin;

import android.graphics.BitmapFactory;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class SignInActivity_ViewBinding implements Unbinder {
    private SignInActivity target;

    @UiThread
    public SignInActivity_ViewBinding(SignInActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignInActivity_ViewBinding(SignInActivity target, View source) {
        // findRequiredViewAsType throws if an id is missing or the view has another type, naming
        // the field in the message.
        this.target = target;
        /*  ActionBar  */
        target.actionTextView = Utils.findRequiredViewAsType(source, R.id.action_text_view, "field 'actionTextView'", AppCompatTextView.class);
        // Must be a ConstraintLayout, because initView toggles its visibility and setListener
        // hooks its click listener.
        target.actionConstraintLayout = Utils.findRequiredViewAsType(source, R.id.action_constraint_layout, "field 'actionConstraintLayout'", ConstraintLayout.class);
        /*  Sign In  */
        target.codeImageView = Utils.findRequiredViewAsType(source, R.id.code_image_view, "field 'codeImageView'", ImageView.class);
        /*  Qr Logo */
        target.qrLogoBitmap = BitmapFactory.decodeResource(source.getContext().getResources(), R.drawable.img_qr_logo);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInActivity target = this.target;
        // A second unbind call fails here, because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means the binding no longer holds the activity after
        // unbind.
        this.target = null;
        target.actionTextView = null;
        target.actionConstraintLayout = null;
        target.codeImageView = null;
    }
}
