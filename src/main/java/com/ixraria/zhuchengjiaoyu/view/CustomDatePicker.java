/*
 * Dialog pinned to the bottom of the screen at full width, holding a platform date picker and a
 * confirm text button. The picker starts at the given calendar's date and cannot go past the
 * current time. A confirm click builds a new calendar from the picked date and passes it, with the
 * dialog, to the listener.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;

import java.util.Calendar;

/**
 * 底部弹出的日期选择框：点确定按钮把选中的日期回调出去
 */
public class CustomDatePicker extends Dialog {

    public interface OnDateSelectListener {
        void onSelect(CustomDatePicker picker, Calendar select);
    }

    public CustomDatePicker(Context context, Calendar initial, String sureText, OnDateSelectListener listener) {
        super(context, R.style.CustomDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.white);
        android.widget.DatePicker picker = new android.widget.DatePicker(context);
        // Calendar.MONTH is zero-based, as DatePicker expects, so months pass through unchanged.
        picker.init(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH), null);
        picker.setMaxDate(System.currentTimeMillis());
        TextView sure = new TextView(context);
        sure.setText(sureText);
        sure.setGravity(Gravity.CENTER);
        sure.setPadding(0, 32, 0, 32);
        sure.setTextColor(context.getResources().getColor(R.color.themeColor));
        sure.setOnClickListener(v -> {
            Calendar select = Calendar.getInstance();
            // clear empties every field first, so the result holds only the picked date, with its
            // time at midnight.
            select.clear();
            select.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            // The dialog is not dismissed here; the listener can close it through the picker
            // argument.
            listener.onSelect(this, select);
        });
        root.addView(picker);
        root.addView(sure);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
