/*
 * Presents a confirm/cancel dialog with a title. Each button runs its optional caller-set listener
 * and then always closes the dialog. Listeners and the title are set after construction through
 * setters, and getters expose the bound text views so callers can restyle them.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixraria.zhuchengjiaoyu.R;

import java.util.Objects;

public class CustomDialogTipBtn extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sure_text)
    TextView sureText;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.cancel_text)
    TextView cancelText;
    private View.OnClickListener actionLisenter;
    private View.OnClickListener noLisenter;

    public CustomDialogTipBtn(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip_btn);
        ButterKnife.bind(this);
        Objects.requireNonNull(getWindow()).setDimAmount(0.4f);
    }

    @OnClick({R.id.sure_text, R.id.cancel_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_text:
                // Each listener runs before cancel, while the views are still bound; with no
                // listener set, the button just closes the dialog.
                if (actionLisenter != null) {
                    actionLisenter.onClick(view);
                }
                cancel();
                break;
            case R.id.cancel_text:
                if(noLisenter!=null){
                    noLisenter.onClick(view);
                }
                cancel();
                break;
        }

    }

    /**
     * Changes the displayed title text, unlike the TextView overload below, which swaps the stored
     * field.
     */
    public void setTvTitle(String s) {
        tvTitle.setText(s);
    }

    public void setActionLisenter(View.OnClickListener actionLisenter) {
        this.actionLisenter = actionLisenter;
    }

    public View.OnClickListener getNoLisenter() {
        return noLisenter;
    }

    public void setNoLisenter(View.OnClickListener noLisenter) {
        this.noLisenter = noLisenter;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Replaces only the field reference, so the view on screen is unchanged and later
     * setTvTitle(String) calls write to the new view.
     */
    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public TextView getSureText() {
        return sureText;
    }

    /**
     * As with setTvTitle(TextView), only the stored reference changes, not the label shown in the
     * dialog.
     */
    public void setSureText(TextView sureText) {
        this.sureText = sureText;
    }

    public TextView getCancelText() {
        return cancelText;
    }

    public void setCancelText(TextView cancelText) {
        this.cancelText = cancelText;
    }
}
