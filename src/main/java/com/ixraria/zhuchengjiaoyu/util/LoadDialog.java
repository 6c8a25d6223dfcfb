/*
 * Creates the centered loading dialog with a transparent background and a message line. One path
 * keeps a single dialog in a static field, built by the constructor reached through getInstance or
 * rebuilt by newDialog, and loadDialog(String) only sets its text; loadDialog(Context, String)
 * instead builds a fresh dialog on every call. In every case the dialog can be cancelled with back
 * but not by touching outside.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.ixraria.zhuchengjiaoyu.R;

/**
 * 加载中
 */

public class LoadDialog {

    private static volatile LoadDialog instance;
    /**
     * Static, so whichever constructor or newDialog call ran last decides the dialog that every
     * instance's loadDialog(String) returns.
     */
    private static Dialog dialog;

    public LoadDialog(){

    }

    /**
     * 获取单例实例
     *
     * @param context 上下文
     * @return 单例实例
     */
    public static LoadDialog getInstance(@NonNull Context context) {
        // Double-checked locking on the volatile field builds only one instance; the context given
        // to later calls is ignored.
        if (instance == null) {
            synchronized (LoadDialog.class) {
                if(instance == null) {
                    instance = new LoadDialog(context);
                }
            }
        }
        return instance;
    }

    public LoadDialog(@NonNull Context context){
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.load_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Optional.ofNullable(dialog.getWindow())
                .ifPresent(window -> {
                    window.setGravity(Gravity.CENTER);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                });
    }

    public void newDialog(@NonNull Context context){
        dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, as Android requires; the
        // constructor does not make this request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.load_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Optional.ofNullable(dialog.getWindow())
                .ifPresent(window -> {
                    window.setGravity(Gravity.CENTER);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                });
    }

    public Dialog loadDialog( String loadMsg){
        TextView textView = dialog.findViewById(R.id.id_tv_loadingmsg);
        // A null or empty message falls back to the default loading text.
        textView.setText(TextUtils.isEmpty(loadMsg) ? "正在加载中" : loadMsg);
        return dialog;
    }

    public Dialog loadDialog(@NonNull Context context, String loadMsg){
        Dialog mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.load_dialog);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        Optional.ofNullable(mDialog.getWindow())
                .ifPresent(window -> {
                    window.setGravity(Gravity.CENTER);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                });
        TextView textView = mDialog.findViewById(R.id.id_tv_loadingmsg);
        textView.setText(TextUtils.isEmpty(loadMsg) ? "正在加载中" : loadMsg);
        return mDialog;
    }
}
