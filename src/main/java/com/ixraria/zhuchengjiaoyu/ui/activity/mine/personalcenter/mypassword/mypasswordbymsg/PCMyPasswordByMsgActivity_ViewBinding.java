/*
 * Connects PCMyPasswordByMsgActivity to its views and string resources. The constructor links both
 * eye icons to showEyes through debounced click listeners and copies seven string resources into
 * the activity's package-visible fields. unbind then detaches those listeners and drops every
 * reference.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter.mypassword.mypasswordbymsg;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class PCMyPasswordByMsgActivity_ViewBinding implements Unbinder {
    private PCMyPasswordByMsgActivity target;

    private View view7f090272;
    private View view7f09026e;

    @UiThread
    public PCMyPasswordByMsgActivity_ViewBinding(PCMyPasswordByMsgActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PCMyPasswordByMsgActivity_ViewBinding(final PCMyPasswordByMsgActivity target, View source) {
        this.target = target;

        View view;

        // findRequiredView fails when the id is not in the layout, naming showEyes in the error.
        // The view is kept so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.new_pwd_img, "method 'showEyes'");
        view7f090272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showEyes(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.new_again_pwd_img, "method 'showEyes'");
        view7f09026e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showEyes(clicked);
            }
        });

        // Resources come from the source view's context. All seven strings are copied even though
        // the activity reads only some of them.
        Resources res = source.getContext().getResources();
        target.phoneEmpty = res.getString(R.string.phone_empty);
        target.phoneWrong = res.getString(R.string.phone_wrong);
        target.passwordEmpty = res.getString(R.string.password_empty);
        target.passwordWrong = res.getString(R.string.password_wrong);
        target.passwordAtypism = res.getString(R.string.password_atypism);
        target.verificationEmpty = res.getString(R.string.verification_empty);
        target.verificationWrong = res.getString(R.string.verification_wrong);
    }

    /**
     * Can run only once: a second call finds target null and throws. Clearing the listeners stops
     * later clicks from reaching the released activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        view7f090272.setOnClickListener(null);
        view7f090272 = null;
        view7f09026e.setOnClickListener(null);
        view7f09026e = null;
    }
}
