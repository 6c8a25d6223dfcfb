/*
 * Wires a HomeFragment's view fields to the views in its inflated layout, and later releases them,
 * as a Butter Knife Unbinder. The constructor looks up each view by resource id inside source and
 * assigns it to the matching field on the fragment. It must therefore run after the layout exists
 * and before the fragment touches any of those fields. unbind reverses this by nulling the same
 * fields and dropping the fragment reference, and it can succeed only once per binding.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.home.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.youth.banner.Banner;
import com.ixraria.zhuchengjiaoyu.R;

import me.relex.circleindicator.CircleIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and cleared in unbind, where a null
   * value marks the bindings as already released.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // Stored before the lookups so that unbind knows which fragment to clear.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleConstraintLayout = Utils.findRequiredViewAsType(source, R.id.title_constraint_layout, "field 'titleConstraintLayout'", ConstraintLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.imageConstraintLayout = Utils.findRequiredViewAsType(source, R.id.image_constraint_layout, "field 'imageConstraintLayout'", ConstraintLayout.class);
    target.titleImageView = Utils.findRequiredViewAsType(source, R.id.title_image_view, "field 'titleImageView'", ImageView.class);
    target.actionConstraintLayout = Utils.findRequiredViewAsType(source, R.id.action_constraint_layout, "field 'actionConstraintLayout'", ConstraintLayout.class);
    target.actionImageView = Utils.findRequiredViewAsType(source, R.id.action_image_view, "field 'actionImageView'", ImageView.class);
    // The field name and the id differ here: the field nestedScrollView takes the view whose id is
    // scroll_view.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.examConstraintLayout = Utils.findRequiredViewAsType(source, R.id.exam_constraint_layout, "field 'examConstraintLayout'", ConstraintLayout.class);
    target.calendarConstraintLayout = Utils.findRequiredViewAsType(source, R.id.calendar_constraint_layout, "field 'calendarConstraintLayout'", ConstraintLayout.class);
    target.bankConstraintLayout = Utils.findRequiredViewAsType(source, R.id.bank_constraint_layout, "field 'bankConstraintLayout'", ConstraintLayout.class);
    target.brochureConstraintLayout = Utils.findRequiredViewAsType(source, R.id.brochure_constraint_layout, "field 'brochureConstraintLayout'", ConstraintLayout.class);
    // Must be a BGARefreshLayout in the layout, not a generic container, or the typed lookup
    // fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.auditionConstraintLayout = Utils.findRequiredViewAsType(source, R.id.audition_constraint_layout, "field 'auditionConstraintLayout'", ConstraintLayout.class);
    target.auditionMoreConstraintLayout = Utils.findRequiredViewAsType(source, R.id.audition_more_constraint_layout, "field 'auditionMoreConstraintLayout'", ConstraintLayout.class);
    target.auditionMoreTextView = Utils.findRequiredViewAsType(source, R.id.audition_more_text_view, "field 'auditionMoreTextView'", TextView.class);
    target.auditionMoreImageView = Utils.findRequiredViewAsType(source, R.id.audition_more_image_view, "field 'auditionMoreImageView'", ImageView.class);
    // The first and second blocks bind a fixed two-slot group of six views each (container, image,
    // title, subtitle, play and teacher text). Adding a slot means adding a matching block here
    // and in unbind.
    target.firstConstraintLayout = Utils.findRequiredViewAsType(source, R.id.first_constraint_layout, "field 'firstConstraintLayout'", ConstraintLayout.class);
    target.firstImageView = Utils.findRequiredViewAsType(source, R.id.first_image_view, "field 'firstImageView'", ImageView.class);
    target.firstTitleTextView = Utils.findRequiredViewAsType(source, R.id.first_title_text_view, "field 'firstTitleTextView'", TextView.class);
    target.firstSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.first_subtitle_text_view, "field 'firstSubtitleTextView'", TextView.class);
    target.firstPlayTextView = Utils.findRequiredViewAsType(source, R.id.first_play_text_view, "field 'firstPlayTextView'", TextView.class);
    target.firstTeacherTextView = Utils.findRequiredViewAsType(source, R.id.first_teacher_text_view, "field 'firstTeacherTextView'", TextView.class);
    target.secondConstraintLayout = Utils.findRequiredViewAsType(source, R.id.second_constraint_layout, "field 'secondConstraintLayout'", ConstraintLayout.class);
    target.secondImageView = Utils.findRequiredViewAsType(source, R.id.second_image_view, "field 'secondImageView'", ImageView.class);
    target.secondTitleTextView = Utils.findRequiredViewAsType(source, R.id.second_title_text_view, "field 'secondTitleTextView'", TextView.class);
    target.secondSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.second_subtitle_text_view, "field 'secondSubtitleTextView'", TextView.class);
    target.secondPlayTextView = Utils.findRequiredViewAsType(source, R.id.second_play_text_view, "field 'secondPlayTextView'", TextView.class);
    target.secondTeacherTextView = Utils.findRequiredViewAsType(source, R.id.second_teacher_text_view, "field 'secondTeacherTextView'", TextView.class);
    target.examinationConstraintLayout = Utils.findRequiredViewAsType(source, R.id.examination_constraint_layout, "field 'examinationConstraintLayout'", ConstraintLayout.class);
    target.examinationMoreConstraintLayout = Utils.findRequiredViewAsType(source, R.id.examination_more_constraint_layout, "field 'examinationMoreConstraintLayout'", ConstraintLayout.class);
    target.examinationMoreTextView = Utils.findRequiredViewAsType(source, R.id.examination_more_text_view, "field 'examinationMoreTextView'", TextView.class);
    target.examinationMoreImageView = Utils.findRequiredViewAsType(source, R.id.examination_more_image_view, "field 'examinationMoreImageView'", ImageView.class);
    // The pager and the CircleIndicator below it are bound separately; any link between them is
    // made by the fragment, not here.
    target.examinationViewPager = Utils.findRequiredViewAsType(source, R.id.examination_view_pager, "field 'examinationViewPager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", CircleIndicator.class);
    target.liveRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_recycler_view, "field 'liveRecyclerView'", RecyclerView.class);
    // The id is live_layout, not a name built from the field as with the other containers.
    target.liveConstraintLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveConstraintLayout'", ConstraintLayout.class);
    // This is the only view bound without a class check. findRequiredView returns a plain View, so
    // the field receives it as a View.
    target.liveBottomView = Utils.findRequiredView(source, R.id.live_bottom_view, "field 'liveBottomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so the fragment keeps no
    // references to views of a discarded layout. A field added to the constructor must also be
    // cleared here.
    target.toolbar = null;
    target.titleConstraintLayout = null;
    target.titleTextView = null;
    target.imageConstraintLayout = null;
    target.titleImageView = null;
    target.actionConstraintLayout = null;
    target.actionImageView = null;
    target.nestedScrollView = null;
    target.banner = null;
    target.examConstraintLayout = null;
    target.calendarConstraintLayout = null;
    target.bankConstraintLayout = null;
    target.brochureConstraintLayout = null;
    target.refreshLayout = null;
    target.auditionConstraintLayout = null;
    target.auditionMoreConstraintLayout = null;
    target.auditionMoreTextView = null;
    target.auditionMoreImageView = null;
    target.firstConstraintLayout = null;
    target.firstImageView = null;
    target.firstTitleTextView = null;
    target.firstSubtitleTextView = null;
    target.firstPlayTextView = null;
    target.firstTeacherTextView = null;
    target.secondConstraintLayout = null;
    target.secondImageView = null;
    target.secondTitleTextView = null;
    target.secondSubtitleTextView = null;
    target.secondPlayTextView = null;
    target.secondTeacherTextView = null;
    target.examinationConstraintLayout = null;
    target.examinationMoreConstraintLayout = null;
    target.examinationMoreTextView = null;
    target.examinationMoreImageView = null;
    target.examinationViewPager = null;
    target.circleIndicator = null;
    target.liveRecyclerView = null;
    target.liveConstraintLayout = null;
    target.liveBottomView = null;
  }
}
