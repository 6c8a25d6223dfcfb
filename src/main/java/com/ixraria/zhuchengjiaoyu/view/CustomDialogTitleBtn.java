/*
 * Shows a dialog with a title, body text and confirm/cancel labels. Confirm runs the optional
 * action listener and then closes; cancel just closes. The String setters and setActionListener
 * return the dialog so calls can be chained, as in new
 * CustomDialogTitleBtn(ctx).setTvTitle(a).setTvContent(b).setActionListener(l).show().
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

public class CustomDialogTitleBtn extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sure_text)
    TextView sureText;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.cancel_text)
    TextView cancelText;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private View.OnClickListener actionListener;

    public CustomDialogTitleBtn(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_title_btn);
        ButterKnife.bind(this);
        Objects.requireNonNull(getWindow()).setDimAmount(0.4f);
    }

    /**
     * Clicks on tv_content reach this method but match no case, so they have no effect.
     */
    @OnClick({R.id.tv_content, R.id.sure_text, R.id.cancel_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_text:
                // The listener runs before cancel, while the views are still bound; with none set,
                // confirm just closes the dialog.
                if (actionListener != null) {
                    actionListener.onClick(view);
                }
                cancel();
                break;
            case R.id.cancel_text:
                cancel();
                break;
        }
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public CustomDialogTitleBtn setTvContent(String s) {
        tvContent.setText(s);
        return this;
    }

    public TextView getSureText() {
        return sureText;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getCancelText() {
        return cancelText;
    }

    public CustomDialogTitleBtn setTvTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public CustomDialogTitleBtn setActionListener(View.OnClickListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

}
