/*
 * Connects the layout to ChapterExerciseFragment through ButterKnife's Unbinder contract. The
 * constructor looks up each view by id, stores it in the matching fragment field, and wires the
 * three clickable views to onViewClicked through debouncing listeners. It keeps those three views
 * so unbind can clear their listeners. unbind nulls every field and may run only once.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.chapterexercise;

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

public class ChapterExerciseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind to mark the bindings as cleared.
   */
  private ChapterExerciseFragment target;

  /**
   * Holds a click-wired view so unbind can remove its listener.
   */
  private View view7f09032b;

  private View view7f090431;

  private View view7f09041a;

  @UiThread
  public ChapterExerciseFragment_ViewBinding(final ChapterExerciseFragment target, View source) {
    this.target = target;

    View view;
    target.radioImg = Utils.findRequiredViewAsType(source, R.id.radio_img, "field 'radioImg'", TextView.class);
    target.subjectText = Utils.findRequiredViewAsType(source, R.id.subject_text, "field 'subjectText'", TextView.class);
    target.answerRv = Utils.findRequiredViewAsType(source, R.id.answer_rv, "field 'answerRv'", RecyclerView.class);
    // A clickable view is found first, then cast into its field, kept, and given its listener.
    view = Utils.findRequiredView(source, R.id.see_analysis_text, "field 'seeAnalysisText' and method 'onViewClicked'");
    target.seeAnalysisText = Utils.castView(view, R.id.see_analysis_text, "field 'seeAnalysisText'", TextView.class);
    view7f09032b = view;
    // The debouncing listener drops taps that arrive too close together before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.correctAnswerText = Utils.findRequiredViewAsType(source, R.id.correct_answer_text, "field 'correctAnswerText'", TextView.class);
    target.myAnswerText = Utils.findRequiredViewAsType(source, R.id.my_answer_text, "field 'myAnswerText'", TextView.class);
    target.correctErrorImg = Utils.findRequiredViewAsType(source, R.id.correct_error_img, "field 'correctErrorImg'", ImageView.class);
    target.linAnswer = Utils.findRequiredViewAsType(source, R.id.lin_answer, "field 'linAnswer'", LinearLayout.class);
    // Stored as a plain View, so no cast is needed.
    target.viewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'viewSplit'");
    target.analysisContentText = Utils.findRequiredViewAsType(source, R.id.analysis_content_text, "field 'analysisContentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_up_error_text, "field 'userUpErrorText' and method 'onViewClicked'");
    target.userUpErrorText = Utils.castView(view, R.id.user_up_error_text, "field 'userUpErrorText'", TextView.class);
    view7f090431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_explain, "field 'tvVideoExplain' and method 'onViewClicked'");
    target.tvVideoExplain = Utils.castView(view, R.id.tv_video_explain, "field 'tvVideoExplain'", TextView.class);
    view7f09041a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seeAnalysisLayout = Utils.findRequiredViewAsType(source, R.id.see_analysis_layout, "field 'seeAnalysisLayout'", SCardView.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'linContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterExerciseFragment target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioImg = null;
    target.subjectText = null;
    target.answerRv = null;
    target.seeAnalysisText = null;
    target.correctAnswerText = null;
    target.myAnswerText = null;
    target.correctErrorImg = null;
    target.linAnswer = null;
    target.viewSplit = null;
    target.analysisContentText = null;
    target.userUpErrorText = null;
    target.tvVideoExplain = null;
    target.seeAnalysisLayout = null;
    target.linContent = null;

    // Removing the listener before dropping the reference keeps the view from calling
    // onViewClicked on a cleared fragment.
    view7f09032b.setOnClickListener(null);
    view7f09032b = null;
    view7f090431.setOnClickListener(null);
    view7f090431 = null;
    view7f09041a.setOnClickListener(null);
    view7f09041a = null;
  }
}
