/*
 * Binds ShareFragment's views in the Butter Knife style. The constructor looks up each id in the
 * source view, casts it into the fragment's field, and routes clicks on the six buttons to
 * onViewClicked. unbind undoes all of this. The six clickable views are also kept in fields of
 * this class so that unbind can detach their listeners after the fragment's own fields are
 * cleared.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.sharefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class ShareFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, so any later call is
   * rejected.
   */
  private ShareFragment target;

  private View shareQqView;
  private View shareQqZoneView;
  private View shareToWechatView;
  private View shareToFrientView;
  private View shareWeiboView;
  private View cacleTextView;

  @UiThread
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.share_qq, "field 'shareQq' and method 'onViewClicked'");
    target.shareQq = Utils.castView(view, R.id.share_qq, "field 'shareQq'", ImageView.class);
    shareQqView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before doClick runs. The
    // fragment's NoDoubleClick check then filters again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_zone, "field 'shareQqZone' and method 'onViewClicked'");
    target.shareQqZone = Utils.castView(view, R.id.share_qq_zone, "field 'shareQqZone'", ImageView.class);
    shareQqZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_to_wechat, "field 'shareToWechat' and method 'onViewClicked'");
    target.shareToWechat = Utils.castView(view, R.id.share_to_wechat, "field 'shareToWechat'", ImageView.class);
    shareToWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_to_frient, "field 'shareToFrient' and method 'onViewClicked'");
    target.shareToFrient = Utils.castView(view, R.id.share_to_frient, "field 'shareToFrient'", ImageView.class);
    shareToFrientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_weibo, "field 'shareWeibo' and method 'onViewClicked'");
    target.shareWeibo = Utils.castView(view, R.id.share_weibo, "field 'shareWeibo'", ImageView.class);
    shareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two layouts are only looked up with a type check. They get no click listener, so no view
    // field is kept for them.
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cacle_text, "field 'cacleText' and method 'onViewClicked'");
    target.cacleText = Utils.castView(view, R.id.cacle_text, "field 'cacleText'", TextView.class);
    cacleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFragment target = this.target;
    // Calling unbind twice fails fast here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding references to views that are being
    // torn down.
    target.shareQq = null;
    target.shareQqZone = null;
    target.shareToWechat = null;
    target.shareToFrient = null;
    target.shareWeibo = null;
    target.linearlayout = null;
    target.cacleText = null;
    target.relativeLayout = null;

    // Removing listeners stops the released views from calling back into the fragment after
    // unbind.
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareQqZoneView.setOnClickListener(null);
    shareQqZoneView = null;
    shareToWechatView.setOnClickListener(null);
    shareToWechatView = null;
    shareToFrientView.setOnClickListener(null);
    shareToFrientView = null;
    shareWeiboView.setOnClickListener(null);
    shareWeiboView = null;
    cacleTextView.setOnClickListener(null);
    cacleTextView = null;
  }
}
