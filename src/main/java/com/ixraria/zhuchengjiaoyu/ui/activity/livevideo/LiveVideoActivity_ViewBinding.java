/*
 * Connects LiveVideoActivity's view fields to the views with matching ids in its layout. Six of
 * them (enrol, switch, top bar, back, flower, double) also get click listeners that all forward to
 * onViewClicked, which must tell them apart by view id. References to those six views are kept so
 * unbind can remove the listeners. unbind then nulls every bound field and the target.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.livevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.sdk.mobile.live.widget.DocView;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.view.RelativeLayoutM;
import com.ixraria.zhuchengjiaoyu.view.heart.widget.HeartLayout;

public class LiveVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards, which makes a repeat unbind throw.
   */
  private LiveVideoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other five View fields play the
   * same role.
   */
  private View tvEnrollView;
  private View ivSwitchView;
  private View relTopView;
  private View backView;
  private View ckFlowerView;
  private View ivDoubleView;

  @UiThread
  public LiveVideoActivity_ViewBinding(LiveVideoActivity target) {
    // Searches the activity's decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveVideoActivity_ViewBinding(final LiveVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has a different type, so
    // a layout change breaks binding right here.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TextureView.class);
    target.ckFull = Utils.findRequiredViewAsType(source, R.id.ck_full, "field 'ckFull'", CheckBox.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'linBottom'", RelativeLayout.class);
    target.tvPcPortraitPrepare = Utils.findRequiredViewAsType(source, R.id.tv_pc_portrait_prepare, "field 'tvPcPortraitPrepare'", TextView.class);
    target.recyclerViewChat = Utils.findRequiredViewAsType(source, R.id.recyclerView_chat, "field 'recyclerViewChat'", RecyclerView.class);
    target.linSend = Utils.findRequiredViewAsType(source, R.id.lin_send, "field 'linSend'", LinearLayout.class);
    target.etSend = Utils.findRequiredViewAsType(source, R.id.et_send, "field 'etSend'", EditText.class);
    target.linLoading = Utils.findRequiredViewAsType(source, R.id.lin_loading, "field 'linLoading'", LinearLayout.class);
    target.pcPortraitProgressBar = Utils.findRequiredViewAsType(source, R.id.pc_portrait_progressBar, "field 'pcPortraitProgressBar'", ImageView.class);
    target.relVideo = Utils.findRequiredViewAsType(source, R.id.rel_video, "field 'relVideo'", RelativeLayout.class);
    // Looked up as a plain View first, because the same reference is needed both for the cast
    // field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_enroll, "field 'tvEnroll' and method 'onViewClicked'");
    target.tvEnroll = Utils.castView(view, R.id.tv_enroll, "field 'tvEnroll'", TextView.class);
    tvEnrollView = view;
    // DebouncingOnClickListener drops further clicks until its reset runs on the next main-thread
    // post, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveDoc = Utils.findRequiredViewAsType(source, R.id.live_doc, "field 'liveDoc'", DocView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relFull = Utils.findRequiredViewAsType(source, R.id.rel_full, "field 'relFull'", RelativeLayout.class);
    target.ivDocLoading = Utils.findRequiredViewAsType(source, R.id.iv_doc_loading, "field 'ivDocLoading'", ImageView.class);
    target.linDocLoading = Utils.findRequiredViewAsType(source, R.id.lin_doc_loading, "field 'linDocLoading'", LinearLayout.class);
    target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'ivBar'", ImageView.class);
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", HeartLayout.class);
    target.tvFlowers = Utils.findRequiredViewAsType(source, R.id.tv_flowers, "field 'tvFlowers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_top, "field 'relTop' and method 'onViewClicked'");
    target.relTop = Utils.castView(view, R.id.rel_top, "field 'relTop'", RelativeLayout.class);
    relTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
    // Uses the app's own RelativeLayoutM type, so the layout element under lin_doc must be that
    // class.
    target.linDoc = Utils.findRequiredViewAsType(source, R.id.lin_doc, "field 'linDoc'", RelativeLayoutM.class);
    target.linVideoContent = Utils.findRequiredViewAsType(source, R.id.lin_video_content, "field 'linVideoContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ck_flower, "field 'ckFlower' and method 'onViewClicked'");
    target.ckFlower = Utils.castView(view, R.id.ck_flower, "field 'ckFlower'", ImageView.class);
    ckFlowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_double, "field 'ivDouble' and method 'onViewClicked'");
    target.ivDouble = Utils.castView(view, R.id.iv_double, "field 'ivDouble'", ImageView.class);
    ivDoubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding can no longer reach the activity once unbind
    // starts.
    this.target = null;

    // Nulling these fields lets the views be released with the activity's layout, and any later
    // access in the activity would throw NullPointerException.
    target.videoView = null;
    target.ckFull = null;
    target.linBottom = null;
    target.tvPcPortraitPrepare = null;
    target.recyclerViewChat = null;
    target.linSend = null;
    target.etSend = null;
    target.linLoading = null;
    target.pcPortraitProgressBar = null;
    target.relVideo = null;
    target.tvEnroll = null;
    target.liveDoc = null;
    target.ivSwitch = null;
    target.relFull = null;
    target.ivDocLoading = null;
    target.linDocLoading = null;
    target.ivBar = null;
    target.heartLayout = null;
    target.tvFlowers = null;
    target.relTop = null;
    target.linMain = null;
    target.linDoc = null;
    target.linVideoContent = null;
    target.back = null;
    target.title = null;
    target.linTitle = null;
    target.ckFlower = null;
    target.ivDouble = null;

    // Removes each stored listener, so a click arriving after unbind cannot reach the released
    // activity.
    tvEnrollView.setOnClickListener(null);
    tvEnrollView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    relTopView.setOnClickListener(null);
    relTopView = null;
    backView.setOnClickListener(null);
    backView = null;
    ckFlowerView.setOnClickListener(null);
    ckFlowerView = null;
    ivDoubleView.setOnClickListener(null);
    ivDoubleView = null;
  }
}
