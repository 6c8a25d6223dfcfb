/*
 * A dialog that asks for a score typed into a short field, with cancel, confirm and clear
 * controls. An input filter caps the text at three characters and blocks a dot when the field is
 * empty or already two characters long, so "9.5" and "10" can be typed but "10." cannot. Confirm
 * defers to actionListener, which then decides whether the dialog closes. Without one, confirm
 * cancels the dialog. Cancel runs noListener and then always cancels.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixraria.zhuchengjiaoyu.R;

import java.util.Objects;

/**
 * 点赞弹框->去评分
 */
public class CustomDialogScoreBtn extends Dialog {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.cancel_text)
    TextView cancelText;
    @BindView(R.id.sure_text)
    TextView sureText;
    @BindView(R.id.content)
    LinearLayout content;
    private View.OnClickListener actionListener;
    private View.OnClickListener noListener;


    public CustomDialogScoreBtn(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_score_btn);
        ButterKnife.bind(this);
        // A dim amount of 0.4 darkens the screen behind the dialog more than the plain prompt
        // dialog does.
        Objects.requireNonNull(getWindow()).setDimAmount(0.4f);
        // Returning "" rejects the insertion and null keeps it. The check uses the current text
        // length, not the cursor position. Typing 1, 0, then . is refused at length 2, while 9, .,
        // 5 is accepted.
        etInput.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return etInput.getText().length() == 0 && source.equals(".") ? "" :
                         (etInput.getText().length() == 2   && source.equals(".") ? "" : null);
            }
        }, new InputFilter.LengthFilter(3)});

    }

    /**
     * iv_close only empties the input and keeps the dialog open.
     */
    @OnClick({R.id.cancel_text, R.id.sure_text, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                etInput.setText("");
                break;
            case R.id.cancel_text://不知道评分
                if (noListener != null) {
                    noListener.onClick(view);
                }
                cancel();
                break;
            // When actionListener is set, the dialog is not cancelled here, so the listener must
            // close it if needed.
            case R.id.sure_text:
                if (actionListener != null) {
                    actionListener.onClick(view);
                } else {
                    cancel();
                }
                break;

        }
    }

    /**
     * Lets a confirm listener read the typed score from the bound input.
     */
    public EditText getEtInput() {
        return etInput;
    }

    public void setEtInput(EditText etInput) {
        this.etInput = etInput;
    }

    public TextView getCancelText() {
        return cancelText;
    }

    public void setCancelText(TextView cancelText) {
        this.cancelText = cancelText;
    }

    public TextView getSureText() {
        return sureText;
    }

    public void setSureText(TextView sureText) {
        this.sureText = sureText;
    }

    public LinearLayout getContent() {
        return content;
    }

    public void setContent(LinearLayout content) {
        this.content = content;
    }

    public View.OnClickListener getActionListener() {
        return actionListener;
    }

    /**
     * Setting this means confirm no longer cancels on its own.
     */
    public void setActionListener(View.OnClickListener actionListener) {
        this.actionListener = actionListener;
    }

    public View.OnClickListener getNoListener() {
        return noListener;
    }

    /**
     * Runs before the dialog is cancelled on the "don't know the score" button.
     */
    public void setNoListener(View.OnClickListener noListener) {
        this.noListener = noListener;
    }
}
