/*
 * ButterKnife binding for CaseAnalysisStemAdapter. The constructor looks up the text and image
 * views in source and stores them on the target; unbind clears them again.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixraria.zhuchengjiaoyu.R;

public class CaseAnalysisStemAdapter_ViewBinding implements Unbinder {
  private CaseAnalysisStemAdapter target;

  @UiThread
  public CaseAnalysisStemAdapter_ViewBinding(CaseAnalysisStemAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type; the quoted string
    // names the field in that error.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseAnalysisStemAdapter target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.imageView = null;
  }
}
