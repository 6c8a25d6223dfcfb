/*
 * Shows a full-screen version-update dialog built from three strings passed as arguments: a
 * version for the title, a pipe-separated change log spread over five text lines, and a force flag
 * that decides whether the dialog can be dismissed. newInstance stores the strings and onCreate
 * reads them back. onCreateView binds the views and fills in the text, and onStart sizes the
 * window and applies the cancel rules. The hosting context must implement
 * OnFragmentInteractionListener; the update button forwards to it, while the close icon only
 * dismisses.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.home;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.ixraria.zhuchengjiaoyu.R;

/**
 * 更新版本
 */
public class UpdateVerFragment extends DialogFragment {
    /**
     * These argument keys are shared by newInstance and onCreate, so changing the key on one side
     * alone would leave the fields null.
     */
    private static final String ARG_FORCE = "force";
    private static final String ARG_LOG = "log";
    private static final String ARG_VERSION = "version";
    @BindView(R.id.title_text_view)
    TextView titleTextView;
    @BindView(R.id.content_text_view)
    TextView contentTextView;
    @BindView(R.id.content_text_view2)
    TextView contentTextView2;
    @BindView(R.id.content_text_view3)
    TextView contentTextView3;
    @BindView(R.id.content_text_view4)
    TextView contentTextView4;
    @BindView(R.id.content_text_view5)
    TextView contentTextView5;
    @BindView(R.id.positive_text_view)
    TextView positiveTextView;
    @BindView(R.id.negative_image_view)
    ImageView negativeImageView;

    private String force;
    private String log;
    private String version;
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;
    private Unbinder unbinder;

    public UpdateVerFragment() {
        // Required empty public constructor
    }

    /**
     * The values go through the argument bundle rather than straight into fields, so they come
     * back when the system recreates the fragment through the empty constructor.
     */
    public static UpdateVerFragment newInstance(String force, String log, String version) {
        UpdateVerFragment fragment = new UpdateVerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FORCE, force);
        args.putString(ARG_LOG, log);
        args.putString(ARG_VERSION, version);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that lacks the listener fails at once, instead of leaving the
        // update button with nothing to call.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            force = getArguments().getString(ARG_FORCE);
            log = getArguments().getString(ARG_LOG);
            version = getArguments().getString(ARG_VERSION);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_version_update, container, false);
        // Binding must happen before any of the view uses below; the returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        titleTextView.setText("最新版本：示例应用".concat(version));
        // The log is split on a literal pipe, and trailing empty pieces are dropped. So "a|b|c"
        // gives three entries and leaves the fourth and fifth lines blank, "|" gives zero entries
        // and blanks all five, and any piece after the fifth is not shown.
        String[] logs = log.split("\\|");
        contentTextView.setText(logs.length==0?"":logs[0]);
        contentTextView2.setText(logs.length>1? logs[1]:"");
        contentTextView3.setText(logs.length>2?logs[2]:"");
        contentTextView4.setText(logs.length>3?logs[3]:"");
        contentTextView5.setText(logs.length>4?logs[4]:"");
        negativeImageView.setOnClickListener(v -> onCancel());
        positiveTextView.setOnClickListener(v -> onUpdate());
        // The immersion bar is tied to this dialog and is destroyed again in onDestroyView.
        ImmersionBar.with(this, getDialog())
                .keyboardEnable(true)
                .init();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window is stretched to match the parent and given a transparent background,
        // so only what the layout itself draws is visible.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // 设置透明背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        // Only the exact, case-sensitive value "YES" forces the update. Back presses and outside
        // touches are then ignored and the close icon is hidden, leaving the update button as the
        // only action. Any other value allows both kinds of dismissal.
        if (force.equals("YES")) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            negativeImageView.setVisibility(View.GONE);
        } else {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The immersion bar is released before the views are unbound; once unbound, the view
        // fields are null.
        ImmersionBar.with(this).destroy();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void onCancel() {
        dismiss();
    }

    /**
     * The update button does not dismiss the dialog itself; the listener decides what happens, and
     * after detach the call is skipped.
     */
    private void onUpdate() {
        if (mListener != null) {
            mListener.onFragmentInteraction();
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
