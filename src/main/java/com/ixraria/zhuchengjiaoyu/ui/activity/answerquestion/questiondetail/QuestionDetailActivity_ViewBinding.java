/*
 * Fills QuestionDetailActivity's five @BindView fields by looking up each view id under a source
 * view, and nulls them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that source. findRequiredViewAsType fails when an id is absent or the view has
 * another type, so the layout must contain all five views.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.answerquestion.questiondetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.meetsl.scardview.SCardView;
import com.ixraria.zhuchengjiaoyu.R;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    // Binding against the decor view means the content layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.sCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'sCardView'", SCardView.class);
    target.askQuestionText = Utils.findRequiredViewAsType(source, R.id.ask_question_text, "field 'askQuestionText'", TextView.class);
    target.questionTipText = Utils.findRequiredViewAsType(source, R.id.question_tip_text, "field 'questionTipText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // Because target is nulled on the first call, unbind works once and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.sCardView = null;
    target.askQuestionText = null;
    target.questionTipText = null;
  }
}
