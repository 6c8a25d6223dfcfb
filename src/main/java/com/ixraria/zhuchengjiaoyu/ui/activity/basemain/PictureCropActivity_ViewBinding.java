/*
 * ButterKnife binder for PictureCropActivity: it assigns cropView and doneBtn from the source view
 * and routes done-button clicks to the activity's onClick. unbind undoes both.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.basemain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oginotihiro.cropview.CropView;
import com.ixraria.zhuchengjiaoyu.R;

public class PictureCropActivity_ViewBinding implements Unbinder {
  private PictureCropActivity target;

  private View doneBtnView;

  @UiThread
  public PictureCropActivity_ViewBinding(PictureCropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureCropActivity_ViewBinding(final PictureCropActivity target, View source) {
    this.target = target;

    View view;
    target.cropView = Utils.findRequiredViewAsType(source, R.id.cropView, "field 'cropView'", CropView.class);
    // The view is looked up once, then cast to TextView for the field and kept as doneBtnView so
    // the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.doneBtn, "field 'doneBtn' and method 'onClick'");
    target.doneBtn = Utils.castView(view, R.id.doneBtn, "field 'doneBtn'", TextView.class);
    doneBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not start two
    // saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureCropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropView = null;
    target.doneBtn = null;

    // The listener is removed through the saved view because target.doneBtn has just been nulled.
    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
  }
}
