/*
 * Wires the views of a MineFragment layout into the fragment's fields and later clears them. The
 * constructor looks up each view by id in the given source view and assigns it directly to the
 * fragment's fields, so those fields must be reachable from this package. unbind drops the
 * fragment reference and sets every bound field back to null. The constructor must run once the
 * layout exists, and unbind may be called only once per instance.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.mine.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private MineFragment target;

    /**
     * Must run on the UI thread, with source being the inflated root that holds every id below. A
     * missing id, or a view of another class, fails here with an exception that names the field,
     * before the fragment can use a half-bound layout.
     */
    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // Each typed lookup both finds the view by id and checks it against the given class before
        // assigning it to the field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.personConstraintLayout = Utils.findRequiredViewAsType(source, R.id.person_constraint_layout, "field 'personConstraintLayout'", ConstraintLayout.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", AppCompatTextView.class);
        target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phone_text_view, "field 'phoneTextView'", AppCompatTextView.class);
        target.logoutTextView = Utils.findRequiredViewAsType(source, R.id.logout_text_view, "field 'logoutTextView'", AppCompatTextView.class);
        target.messageConstraintLayout = Utils.findRequiredViewAsType(source, R.id.message_constraint_layout, "field 'messageConstraintLayout'", ConstraintLayout.class);
        target.questionConstraintLayout = Utils.findRequiredViewAsType(source, R.id.question_constraint_layout, "field 'questionConstraintLayout'", ConstraintLayout.class);
        target.datumConstraintLayout = Utils.findRequiredViewAsType(source, R.id.datum_constraint_layout, "field 'datumConstraintLayout'", ConstraintLayout.class);
        target.messageImageView = Utils.findRequiredViewAsType(source, R.id.message_image_view, "field 'messageImageView'", ImageView.class);
        target.questionImageView = Utils.findRequiredViewAsType(source, R.id.question_image_view, "field 'questionImageView'", ImageView.class);
        target.datumImageView = Utils.findRequiredViewAsType(source, R.id.datum_image_view, "field 'datumImageView'", ImageView.class);
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", AppCompatTextView.class);
        target.questionTextView = Utils.findRequiredViewAsType(source, R.id.question_text_view, "field 'questionTextView'", AppCompatTextView.class);
        target.datumTextView = Utils.findRequiredViewAsType(source, R.id.datum_text_view, "field 'datumTextView'", AppCompatTextView.class);
        // The avatar must be a CircleImageView in the layout, not a plain ImageView, or the typed
        // lookup rejects it.
        target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatarImageView'", CircleImageView.class);
        // The two red-dot indicators are bound as plain View, so any view class is accepted for
        // these ids.
        target.messageRedDotView = Utils.findRequiredView(source, R.id.message_red_dot_view, "field 'messageRedDotView'");
        target.questionRedDotView = Utils.findRequiredView(source, R.id.question_red_dot_view, "field 'questionRedDotView'");
    }

    /**
     * Subclasses that override this must call this version so these fields are cleared too.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second call finds target already null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled so this binding no longer keeps the fragment
        // reachable.
        this.target = null;

        // Nulling each field lets the old view tree be collected. Any later use of these fields in
        // the fragment sees null.
        target.toolbar = null;
        target.imageView = null;
        target.constraintLayout = null;
        target.recyclerView = null;
        target.personConstraintLayout = null;
        target.nameTextView = null;
        target.phoneTextView = null;
        target.logoutTextView = null;
        target.messageConstraintLayout = null;
        target.questionConstraintLayout = null;
        target.datumConstraintLayout = null;
        target.messageImageView = null;
        target.questionImageView = null;
        target.datumImageView = null;
        target.messageTextView = null;
        target.questionTextView = null;
        target.datumTextView = null;
        target.avatarImageView = null;
        target.messageRedDotView = null;
        target.questionRedDotView = null;
    }
}
