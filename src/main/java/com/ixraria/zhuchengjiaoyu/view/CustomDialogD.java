/*
 * A prompt dialog with a title, a content line and one confirm button. The setters return the
 * dialog so that calls can be chained before show(). Pressing confirm runs the stored listener, if
 * there is one, and then cancels the dialog.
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

/**
 * 提示弹框
 */
public class CustomDialogD extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.view_split)
    View viewSplit;
    @BindView(R.id.sure_text)
    TextView sureText;
    @BindView(R.id.content)
    LinearLayout content;
    private View.OnClickListener actionLisenter;


    /**
     * requestWindowFeature must come before setContentView, because Android rejects window
     * features once content is added. ButterKnife.bind must follow setContentView so that the ids
     * it looks up exist in the window. A dim amount of 0.2 darkens the screen behind the dialog
     * only lightly.
     */
    public CustomDialogD(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_phone_live);
        ButterKnife.bind(this);
        Objects.requireNonNull(getWindow()).setDimAmount(0.2f);

    }

    /**
     * Both the content text and the confirm button are routed here, but only sure_text has a case,
     * so taps on the content change nothing. The listener is invoked before cancel().
     */
    @OnClick({R.id.tv_content, R.id.sure_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_text:
                if (actionLisenter != null) {
                    actionLisenter.onClick(view);
                }
                cancel();
                break;
        }
    }


    /**
     * These setters write straight into the bound views, so they work any time after construction
     * and return this for chaining.
     */
    public CustomDialogD setTvContent(String content) {
        this.tvContent.setText(content);
        return  this;
    }

    public CustomDialogD setViewSplit(int visibility) {
        this.viewSplit.setVisibility(visibility);
        return this;
    }

    public CustomDialogD setTvTitle(String title) {
        this.tvTitle.setText(title);
        return this;
    }

    public CustomDialogD setActionLisenter(View.OnClickListener actionLisenter) {
        this.actionLisenter = actionLisenter;
        return this;
    }
}
