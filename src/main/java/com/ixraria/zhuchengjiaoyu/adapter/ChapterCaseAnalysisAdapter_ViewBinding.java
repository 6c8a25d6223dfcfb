/*
 * Connects ChapterCaseAnalysisAdapter's annotated fields to views inside a row view and clears
 * them again. ButterKnife.bind(adapter, view) finds this class by name and runs its constructor
 * for each new holder's view, overwriting the adapter's fields each time. unbind detaches the
 * adapter and nulls every field it set.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meetsl.scardview.SCardView;
import com.ixraria.zhuchengjiaoyu.R;

/**
 * Holds the adapter until unbind; a null target marks the bindings as already cleared.
 */
public class ChapterCaseAnalysisAdapter_ViewBinding implements Unbinder {
  private ChapterCaseAnalysisAdapter target;

  /**
   * Each required lookup throws IllegalStateException, naming the field in the message, when the
   * row layout lacks that id; the four optional lookups return null instead.
   */
  @UiThread
  public ChapterCaseAnalysisAdapter_ViewBinding(ChapterCaseAnalysisAdapter target, View source) {
    this.target = target;

    target.titleRecyclerView = Utils.findRequiredViewAsType(source, R.id.title_recyclerView, "field 'titleRecyclerView'", RecyclerView.class);
    // Optional lookup, matching the @Nullable field: null when the layout has no option list.
    target.optionRecyclerView = Utils.findOptionalViewAsType(source, R.id.option_recyclerView, "field 'optionRecyclerView'", RecyclerView.class);
    target.seeAnalysisText = Utils.findRequiredViewAsType(source, R.id.see_analysis_text, "field 'seeAnalysisText'", TextView.class);
    target.correctAnswerText = Utils.findRequiredViewAsType(source, R.id.correct_answer_text, "field 'correctAnswerText'", TextView.class);
    target.tvAnswerTip = Utils.findRequiredViewAsType(source, R.id.tv_answer_tip, "field 'tvAnswerTip'", TextView.class);
    target.myAnswerText = Utils.findRequiredViewAsType(source, R.id.my_answer_text, "field 'myAnswerText'", TextView.class);
    target.correctErrorImg = Utils.findRequiredViewAsType(source, R.id.correct_error_img, "field 'correctErrorImg'", ImageView.class);
    target.linAnswer = Utils.findRequiredViewAsType(source, R.id.lin_answer, "field 'linAnswer'", LinearLayout.class);
    target.viewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'viewSplit'");
    target.recyclerViewAnalysis = Utils.findRequiredViewAsType(source, R.id.recyclerView_analysis, "field 'recyclerViewAnalysis'", RecyclerView.class);
    target.userUpErrorText = Utils.findRequiredViewAsType(source, R.id.user_up_error_text, "field 'userUpErrorText'", TextView.class);
    target.tvVideoExplain = Utils.findRequiredViewAsType(source, R.id.tv_video_explain, "field 'tvVideoExplain'", TextView.class);
    target.seeAnalysisLayout = Utils.findRequiredViewAsType(source, R.id.see_analysis_layout, "field 'seeAnalysisLayout'", SCardView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    // userInputEdit, tvTip and tvScore are optional too, so a layout without them binds with those
    // fields left null.
    target.userInputEdit = Utils.findOptionalViewAsType(source, R.id.user_input_edit, "field 'userInputEdit'", EditText.class);
    target.tvTip = Utils.findOptionalViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvScore = Utils.findOptionalViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterCaseAnalysisAdapter target = this.target;
    // A second unbind fails fast rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this binding unusable before its fields are nulled.
    this.target = null;

    target.titleRecyclerView = null;
    target.optionRecyclerView = null;
    target.seeAnalysisText = null;
    target.correctAnswerText = null;
    target.tvAnswerTip = null;
    target.myAnswerText = null;
    target.correctErrorImg = null;
    target.linAnswer = null;
    target.viewSplit = null;
    target.recyclerViewAnalysis = null;
    target.userUpErrorText = null;
    target.tvVideoExplain = null;
    target.seeAnalysisLayout = null;
    target.tvHead = null;
    target.userInputEdit = null;
    target.tvTip = null;
    target.tvScore = null;
  }
}
