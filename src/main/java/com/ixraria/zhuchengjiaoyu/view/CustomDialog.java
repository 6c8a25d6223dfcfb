/*
 * Dialog whose layout, theme, size and outside-touch behavior come from its Builder. The Builder
 * inflates the layout first and lets callers adjust it or attach click listeners to its children.
 * build passes all settings to the private constructor, which sets the content and then applies
 * the width and height to the window.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义布局的对话框：布局、样式、宽高、点外部是否关闭、控件点击事件由 Builder 设置
 */
public class CustomDialog extends Dialog {

    public interface IGetViewListener {
        void getView(View view);
    }

    private CustomDialog(Builder builder) {
        // A styleId that was never set stays 0.
        super(builder.context, builder.styleId);
        setContentView(builder.view);
        setCanceledOnTouchOutside(builder.touchOutToCancel);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = builder.width;
            params.height = builder.height;
            window.setAttributes(params);
        }
    }

    /**
     * view must be called before setViewAttr, addViewOnclick or build, since those use the
     * inflated view.
     */
    public static final class Builder {
        private final Context context;
        private View view;
        private int styleId;
        private boolean touchOutToCancel;
        /**
         * Both sizes default to WRAP_CONTENT unless widthPx or heightDp replace them.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(@LayoutRes int layoutId) {
            // Inflating with a null parent means the layout root's own layout params are not
            // applied.
            view = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder style(@StyleRes int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder touchOutToCancel(boolean cancel) {
            touchOutToCancel = cancel;
            return this;
        }

        public Builder heightDp(int dp) {
            // Converts using screen density: 200 dp at density 2.0 gives 400 px.
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
            return this;
        }

        /**
         * Unlike heightDp, this value is used as raw pixels.
         */
        public Builder widthPx(int px) {
            width = px;
            return this;
        }

        public Builder setViewAttr(IGetViewListener listener) {
            listener.getView(view);
            return this;
        }

        public Builder addViewOnclick(@IdRes int viewId, View.OnClickListener listener) {
            view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
