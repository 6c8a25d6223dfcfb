/*
 * Binds the activity's annotated view fields and click handlers to views found under a given root
 * view, and clears them again in unbind. The answer card, collection and action layout views all
 * route their clicks to onViewClicked through debouncing listeners. Those three views are also
 * kept in private fields, so unbind can detach their listeners after the activity's fields have
 * been nulled.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.chapterexercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class ChapterExerciseActivity_ViewBinding implements Unbinder {
  private ChapterExerciseActivity target;

  private View tvAnswerCard;

  private View tvCollection;

  private View actionConstraintLayout;

  @UiThread
  public ChapterExerciseActivity_ViewBinding(ChapterExerciseActivity target) {
    // With only the activity given, views are looked up from its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterExerciseActivity_ViewBinding(final ChapterExerciseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the field description, when the id is missing or the
    // view has a different type.
    target.chapterNameText = Utils.findRequiredViewAsType(source, R.id.chapter_name_text, "field 'chapterNameText'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.subjectNumText = Utils.findRequiredViewAsType(source, R.id.subject_num_text, "field 'subjectNumText'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_answer_card, "field 'tvAnswerCard' and method 'onViewClicked'");
    target.tvAnswerCard = Utils.castView(view, R.id.tv_answer_card, "field 'tvAnswerCard'", TextView.class);
    // Kept so unbind can remove this listener after target.tvAnswerCard is cleared.
    tvAnswerCard = view;
    // The debouncing listener filters rapid repeated clicks, on top of the activity's own
    // NoDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.action_constraint_layout, "field 'actionConstraintLayout' and method 'onViewClicked'");
    target.actionConstraintLayout = Utils.castView(view, R.id.action_constraint_layout, "field 'actionConstraintLayout'", ConstraintLayout.class);
    actionConstraintLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSplit is bound as a plain View, with no type check.
    target.tvSplit = Utils.findRequiredView(source, R.id.tv_split, "field 'tvSplit'");
    target.delete_img = Utils.findRequiredViewAsType(source, R.id.action_image_view, "field 'delete_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterExerciseActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapterNameText = null;
    target.progress = null;
    target.subjectNumText = null;
    target.viewPager = null;
    target.tvAnswerCard = null;
    target.tvCollection = null;
    target.bottomLayout = null;
    target.actionConstraintLayout = null;
    target.tvSplit = null;
    target.delete_img = null;

    // Listeners are removed from the kept views so they no longer reference the activity.
    tvAnswerCard.setOnClickListener(null);
    tvAnswerCard = null;
    tvCollection.setOnClickListener(null);
    tvCollection = null;
    actionConstraintLayout.setOnClickListener(null);
    actionConstraintLayout = null;
  }
}
