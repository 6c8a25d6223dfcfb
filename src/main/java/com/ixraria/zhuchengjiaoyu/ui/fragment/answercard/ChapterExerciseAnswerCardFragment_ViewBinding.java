/*
 * Binds the answer card fragment's fifteen view fields to their layout ids with ButterKnife from a
 * given root view, and nulls the same fields on unbind. Unlike the activity bindings, there is no
 * single-argument constructor, so the caller must pass the fragment's inflated view.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.answercard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class ChapterExerciseAnswerCardFragment_ViewBinding implements Unbinder {
  private ChapterExerciseAnswerCardFragment target;

  @UiThread
  public ChapterExerciseAnswerCardFragment_ViewBinding(ChapterExerciseAnswerCardFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view has another type, and the
    // quoted field name goes into that error message. A layout change that drops any of these ids
    // therefore fails here rather than later.
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.background_image_view, "field 'backgroundImageView'", AppCompatImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", AppCompatTextView.class);
    target.actionImageView = Utils.findRequiredViewAsType(source, R.id.action_image_view, "field 'actionImageView'", AppCompatImageView.class);
    target.actionTextView = Utils.findRequiredViewAsType(source, R.id.action_text_view, "field 'actionTextView'", AppCompatTextView.class);
    target.actionConstraintLayout = Utils.findRequiredViewAsType(source, R.id.action_constraint_layout, "field 'actionConstraintLayout'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.radioGridview = Utils.findRequiredViewAsType(source, R.id.radio_gridview, "field 'radioGridview'", RecyclerView.class);
    target.multiselectGridview = Utils.findRequiredViewAsType(source, R.id.multiselect_gridview, "field 'multiselectGridview'", RecyclerView.class);
    target.choosedNumText = Utils.findRequiredViewAsType(source, R.id.choosed_num_text, "field 'choosedNumText'", TextView.class);
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
    target.tvMulti = Utils.findRequiredViewAsType(source, R.id.tv_multi, "field 'tvMulti'", TextView.class);
    target.tvCase = Utils.findRequiredViewAsType(source, R.id.tv_case, "field 'tvCase'", TextView.class);
    target.caseGridview = Utils.findRequiredViewAsType(source, R.id.case_gridview, "field 'caseGridview'", RecyclerView.class);
    target.tvRoundAlready = Utils.findRequiredViewAsType(source, R.id.tv_round_already, "field 'tvRoundAlready'", TextView.class);
    target.tvAlready = Utils.findRequiredViewAsType(source, R.id.tv_already, "field 'tvAlready'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterExerciseAnswerCardFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException, so the owner
    // must call it once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same fifteen fields set in the constructor are nulled, so the fragment no longer holds
    // its views and any access afterwards hits null.
    target.backgroundImageView = null;
    target.titleTextView = null;
    target.actionImageView = null;
    target.actionTextView = null;
    target.actionConstraintLayout = null;
    target.toolbar = null;
    target.radioGridview = null;
    target.multiselectGridview = null;
    target.choosedNumText = null;
    target.tvSingle = null;
    target.tvMulti = null;
    target.tvCase = null;
    target.caseGridview = null;
    target.tvRoundAlready = null;
    target.tvAlready = null;
  }
}
