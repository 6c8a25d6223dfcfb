/*
 * Binds DozhentiFragment's fields to views in its inflated layout: the constructor looks up each
 * view by id, casts it to the field's type and assigns it. It also wires clicks on the
 * video-explain view to onViewClicked through a debouncing listener. unbind nulls every field and
 * removes that listener, and it can succeed only once per binding.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.home.dozhenti;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meetsl.scardview.SCardView;
import com.ixraria.zhuchengjiaoyu.R;

public class DozhentiFragment_ViewBinding implements Unbinder {
  private DozhentiFragment target;

  /**
   * Keeps the click-bound view so unbind can detach its listener after the fragment's fields are
   * cleared.
   */
  private View view7f09041a;

  @UiThread
  public DozhentiFragment_ViewBinding(final DozhentiFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. The quoted text names the field in that error message.
    target.radioImg = Utils.findRequiredViewAsType(source, R.id.radio_img, "field 'radioImg'", TextView.class);
    target.subjectText = Utils.findRequiredViewAsType(source, R.id.subject_text, "field 'subjectText'", TextView.class);
    target.answerRv = Utils.findRequiredViewAsType(source, R.id.answer_rv, "field 'answerRv'", RecyclerView.class);
    target.sureSelectText = Utils.findRequiredViewAsType(source, R.id.sure_select_text, "field 'sureSelectText'", TextView.class);
    target.seeAnalysisText = Utils.findRequiredViewAsType(source, R.id.see_analysis_text, "field 'seeAnalysisText'", TextView.class);
    target.correctAnswerText = Utils.findRequiredViewAsType(source, R.id.correct_answer_text, "field 'correctAnswerText'", TextView.class);
    target.tvAnswerTip = Utils.findRequiredViewAsType(source, R.id.tv_answer_tip, "field 'tvAnswerTip'", TextView.class);
    target.myAnswerText = Utils.findRequiredViewAsType(source, R.id.my_answer_text, "field 'myAnswerText'", TextView.class);
    target.correctErrorImg = Utils.findRequiredViewAsType(source, R.id.correct_error_img, "field 'correctErrorImg'", ImageView.class);
    target.linAnswer = Utils.findRequiredViewAsType(source, R.id.lin_answer, "field 'linAnswer'", LinearLayout.class);
    // viewSplit is a plain View, so no cast is needed.
    target.viewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'viewSplit'");
    target.analysisContentText = Utils.findRequiredViewAsType(source, R.id.analysis_content_text, "field 'analysisContentText'", TextView.class);
    target.userUpErrorText = Utils.findRequiredViewAsType(source, R.id.user_up_error_text, "field 'userUpErrorText'", TextView.class);
    // One lookup serves both the field and the click binding, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_video_explain, "field 'tvVideoExplain' and method 'onViewClicked'");
    target.tvVideoExplain = Utils.castView(view, R.id.tv_video_explain, "field 'tvVideoExplain'", TextView.class);
    view7f09041a = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.seeAnalysisLayout = Utils.findRequiredViewAsType(source, R.id.see_analysis_layout, "field 'seeAnalysisLayout'", SCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DozhentiFragment target = this.target;
    // A second call fails here because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioImg = null;
    target.subjectText = null;
    target.answerRv = null;
    target.sureSelectText = null;
    target.seeAnalysisText = null;
    target.correctAnswerText = null;
    target.tvAnswerTip = null;
    target.myAnswerText = null;
    target.correctErrorImg = null;
    target.linAnswer = null;
    target.viewSplit = null;
    target.analysisContentText = null;
    target.userUpErrorText = null;
    target.tvVideoExplain = null;
    target.seeAnalysisLayout = null;

    // Removing the listener drops the view's reference to the anonymous class that captures the
    // fragment.
    view7f09041a.setOnClickListener(null);
    view7f09041a = null;
  }
}
