/*
 * Connects the answer-card fragment's view fields to the views of its inflated layout. The
 * constructor looks up each id in the source view and assigns it to the matching fragment field.
 * unbind drops the fragment reference and sets those fields back to null. It may be called only
 * once per binding.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.answercard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class ZhenTiAnswerCardFragment_ViewBinding implements Unbinder {
  private ZhenTiAnswerCardFragment target;

  @UiThread
  public ZhenTiAnswerCardFragment_ViewBinding(ZhenTiAnswerCardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing from the
    // layout or the view has the wrong type.
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
    target.radioGridview = Utils.findRequiredViewAsType(source, R.id.radio_gridview, "field 'radioGridview'", RecyclerView.class);
    target.tvMulti = Utils.findRequiredViewAsType(source, R.id.tv_multi, "field 'tvMulti'", TextView.class);
    target.multiselectGridview = Utils.findRequiredViewAsType(source, R.id.multiselect_gridview, "field 'multiselectGridview'", RecyclerView.class);
    target.tvCase = Utils.findRequiredViewAsType(source, R.id.tv_case, "field 'tvCase'", TextView.class);
    target.caseGridview = Utils.findRequiredViewAsType(source, R.id.case_gridview, "field 'caseGridview'", RecyclerView.class);
    target.seeResultText = Utils.findRequiredViewAsType(source, R.id.see_result_text, "field 'seeResultText'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linAnswer = Utils.findRequiredViewAsType(source, R.id.lin_answer, "field 'linAnswer'", LinearLayout.class);
    target.tvRoundAlready = Utils.findRequiredViewAsType(source, R.id.tv_round_already, "field 'tvRoundAlready'", TextView.class);
    target.tvAlready = Utils.findRequiredViewAsType(source, R.id.tv_already, "field 'tvAlready'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhenTiAnswerCardFragment target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the cleared state already holds while the fields
    // are being released.
    this.target = null;

    target.tvSingle = null;
    target.radioGridview = null;
    target.tvMulti = null;
    target.multiselectGridview = null;
    target.tvCase = null;
    target.caseGridview = null;
    target.seeResultText = null;
    target.titleTextView = null;
    target.toolbar = null;
    target.linAnswer = null;
    target.tvRoundAlready = null;
    target.tvAlready = null;
  }
}
