/*
 * Connects the view fields of OldCaseAnalysisAdapter to views found in a row's view tree and
 * clears them again on unbind. Required views must be present and of the right type, and optional
 * views may be absent and leave their field null.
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

public class OldCaseAnalysisAdapter_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which marks the bindings as released.
   */
  private OldCaseAnalysisAdapter target;

  @UiThread
  public OldCaseAnalysisAdapter_ViewBinding(OldCaseAnalysisAdapter target, View source) {
    this.target = target;

    // The required lookups fail with an exception when the id is missing or the view has another
    // type.
    target.titleRecyclerView = Utils.findRequiredViewAsType(source, R.id.title_recyclerView, "field 'titleRecyclerView'", RecyclerView.class);
    // Five fields are optional (optionRecyclerView, sureSelectText, userInputEdit, tvTip and
    // tvScore), matching their @Nullable marks, so a layout without them leaves those fields null.
    target.optionRecyclerView = Utils.findOptionalViewAsType(source, R.id.option_recyclerView, "field 'optionRecyclerView'", RecyclerView.class);
    target.sureSelectText = Utils.findOptionalViewAsType(source, R.id.sure_select_text, "field 'sureSelectText'", TextView.class);
    target.seeAnalysisText = Utils.findRequiredViewAsType(source, R.id.see_analysis_text, "field 'seeAnalysisText'", TextView.class);
    target.correctAnswerText = Utils.findRequiredViewAsType(source, R.id.correct_answer_text, "field 'correctAnswerText'", TextView.class);
    target.tvAnswerTip = Utils.findRequiredViewAsType(source, R.id.tv_answer_tip, "field 'tvAnswerTip'", TextView.class);
    target.myAnswerText = Utils.findRequiredViewAsType(source, R.id.my_answer_text, "field 'myAnswerText'", TextView.class);
    target.correctErrorImg = Utils.findRequiredViewAsType(source, R.id.correct_error_img, "field 'correctErrorImg'", ImageView.class);
    target.linAnswer = Utils.findRequiredViewAsType(source, R.id.lin_answer, "field 'linAnswer'", LinearLayout.class);
    // Looked up without a cast because the field is a plain View.
    target.viewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'viewSplit'");
    target.recyclerViewAnalysis = Utils.findRequiredViewAsType(source, R.id.recyclerView_analysis, "field 'recyclerViewAnalysis'", RecyclerView.class);
    target.userUpErrorText = Utils.findRequiredViewAsType(source, R.id.user_up_error_text, "field 'userUpErrorText'", TextView.class);
    target.tvVideoExplain = Utils.findRequiredViewAsType(source, R.id.tv_video_explain, "field 'tvVideoExplain'", TextView.class);
    target.seeAnalysisLayout = Utils.findRequiredViewAsType(source, R.id.see_analysis_layout, "field 'seeAnalysisLayout'", SCardView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.userInputEdit = Utils.findOptionalViewAsType(source, R.id.user_input_edit, "field 'userInputEdit'", EditText.class);
    target.tvTip = Utils.findOptionalViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvScore = Utils.findOptionalViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldCaseAnalysisAdapter target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field to null so the adapter no longer refers to the row's views.
    target.titleRecyclerView = null;
    target.optionRecyclerView = null;
    target.sureSelectText = null;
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
