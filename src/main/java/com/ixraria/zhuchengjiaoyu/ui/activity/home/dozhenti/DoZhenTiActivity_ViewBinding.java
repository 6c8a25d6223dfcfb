/*
 * Binds the views of a DoZhenTiActivity to its fields with Butter Knife and sends clicks on three
 * text views to the activity's single onViewClicked method. The constructor looks up each view by
 * id under a root view; a missing view or one of the wrong type makes the lookup throw, so the
 * layout must contain every id used here. The binding keeps its own references to the three
 * clickable views. unbind can then detach their listeners after the activity's fields have been
 * set to null, and a second call to unbind throws.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.dozhenti;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class DoZhenTiActivity_ViewBinding implements Unbinder {
  private DoZhenTiActivity target;

  private View startDoTextView;

  private View tvAnswerCardView;

  private View tvCollectionView;

  @UiThread
  public DoZhenTiActivity_ViewBinding(DoZhenTiActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    // Use the two-argument form when binding to another root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoZhenTiActivity_ViewBinding(final DoZhenTiActivity target, View source) {
    this.target = target;

    target.titleText2 = Utils.findRequiredViewAsType(source, R.id.title_text2, "field 'titleText2'", TextView.class);
    target.easyTypeLayout = Utils.findRequiredViewAsType(source, R.id.easy_type_layout, "field 'easyTypeLayout'", LinearLayout.class);
    target.doNumText = Utils.findRequiredViewAsType(source, R.id.do_num_text, "field 'doNumText'", TextView.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.score_text, "field 'scoreText'", TextView.class);
    // The view is found first and cast separately so the untyped reference can be stored for
    // unbind. The description string names both the field and the method so a failed lookup points
    // at both.
    View view = Utils.findRequiredView(source, R.id.start_do_text, "field 'startDoText' and method 'onViewClicked'");
    target.startDoText = Utils.castView(view, R.id.start_do_text, "field 'startDoText'", TextView.class);
    startDoTextView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks. This keeps a double tap from
    // running onViewClicked twice for the same action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method with the clicked view. The activity must tell
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.doExerciseLayout = Utils.findRequiredViewAsType(source, R.id.do_exercise_layout, "field 'doExerciseLayout'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.countDownText = Utils.findRequiredViewAsType(source, R.id.count_down_text, "field 'countDownText'", TextView.class);
    target.answerCardLayout = Utils.findRequiredViewAsType(source, R.id.answer_card_layout, "field 'answerCardLayout'", LinearLayout.class);
    target.exerciseLayout = Utils.findRequiredViewAsType(source, R.id.exercise_layout, "field 'exerciseLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Reuses the local view variable. The stored field tvAnswerCardView, not this local, is what
    // unbind uses later.
    view = Utils.findRequiredView(source, R.id.tv_answer_card, "field 'tvAnswerCard' and method 'onViewClicked'");
    target.tvAnswerCard = Utils.castView(view, R.id.tv_answer_card, "field 'tvAnswerCard'", TextView.class);
    tvAnswerCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chapterNameText = Utils.findRequiredViewAsType(source, R.id.chapter_name_text, "field 'chapterNameText'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.subjectNumText = Utils.findRequiredViewAsType(source, R.id.subject_num_text, "field 'subjectNumText'", TextView.class);
    target.tvBookMark = Utils.findRequiredViewAsType(source, R.id.tv_book_mark, "field 'tvBookMark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoZhenTiActivity target = this.target;
    // Guards against unbinding twice. Clearing target right after the check makes any later call
    // fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree. Any code that reads
    // these fields after unbind must check them for null.
    target.titleText2 = null;
    target.easyTypeLayout = null;
    target.doNumText = null;
    target.scoreText = null;
    target.startDoText = null;
    target.doExerciseLayout = null;
    target.viewPager = null;
    target.countDownText = null;
    target.answerCardLayout = null;
    target.exerciseLayout = null;
    target.tvTitle = null;
    target.tvAnswerCard = null;
    target.tvCollection = null;
    target.chapterNameText = null;
    target.progress = null;
    target.subjectNumText = null;
    target.tvBookMark = null;

    // Listeners are removed through the binding's own saved references because the matching
    // activity fields are already null. Removing them releases the anonymous listeners that hold
    // the activity.
    startDoTextView.setOnClickListener(null);
    startDoTextView = null;
    tvAnswerCardView.setOnClickListener(null);
    tvAnswerCardView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
  }
}
