/*
 * Abstract holder for one status view: a ViewStub made from a layout resource, plus a view that
 * subclasses record with setView and fill through setData.
 */
package com.ixraria.zhuchengjiaoyu.statuslayout;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewStub;

public abstract class AbsLayout {

    protected ViewStub mLayoutVs;
    protected View mContentView;

    /**
     * Must run before getLayoutVs is used, because the stub stays null until this call.
     */
    protected void initLayout(@LayoutRes int layoutId, Context context) {
        mLayoutVs = new ViewStub(context);
        mLayoutVs.setLayoutResource(layoutId);
    }

    protected ViewStub getLayoutVs() {
        return mLayoutVs;
    }

    protected void setView(View view) {
        mContentView=view;
    }

    protected abstract void setData(Object... objs);

}
