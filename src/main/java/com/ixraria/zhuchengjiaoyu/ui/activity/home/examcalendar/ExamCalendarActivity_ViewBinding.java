/*
 * Looks up each widget of the exam calendar screen by resource id and stores it in a matching
 * field of an ExamCalendarActivity, then reads the consumer hotline text from resources into that
 * activity. The two-argument constructor does all the work, and the one-argument form only picks
 * the window's decor view as the search root. The widgets fall into three parallel groups with the
 * prefixes apply, exam and check, plus a shared region header and the scroll container. A binding
 * is used once: unbind clears every view field it set and detaches itself, so a second unbind call
 * throws instead of silently doing nothing.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.examcalendar;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

/**
 * Holds the link between one activity instance and its views, and through Unbinder exposes the
 * single unbind step that releases them.
 */
public class ExamCalendarActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in; it is non-null from construction until unbind, and unbind uses
     * a null here as its marker that clearing has already happened.
     */
    private ExamCalendarActivity target;

    /**
     * Must run on the main thread, as the annotation states, because it touches the view
     * hierarchy.
     */
    @UiThread
    public ExamCalendarActivity_ViewBinding(ExamCalendarActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set
        // before this runs; otherwise the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Same thread rule as above; source is the root under which every id below is searched, and it
     * also supplies the Context used for the string resource at the end.
     */
    @UiThread
    public ExamCalendarActivity_ViewBinding(ExamCalendarActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call finds the id under source and casts it to the given
        // class; if the id is absent or the view has another type it throws IllegalStateException,
        // and the quoted field text is what that message names, so a layout change surfaces here
        // at bind time rather than later as a null.
        target.intentionTextView = Utils.findRequiredViewAsType(source, R.id.intention_text_view, "field 'intentionTextView'", TextView.class);
        target.regionTextView = Utils.findRequiredViewAsType(source, R.id.region_text_view, "field 'regionTextView'", TextView.class);
        // The region row is made of this arrow image plus the two constraint layouts below; both
        // layouts are bound so the activity can react to either area.
        target.dropImageView = Utils.findRequiredViewAsType(source, R.id.drop_image_view, "field 'dropImageView'", ImageView.class);
        target.regionConstraintLayout = Utils.findRequiredViewAsType(source, R.id.region_constraint_layout, "field 'regionConstraintLayout'", ConstraintLayout.class);
        target.dropConstraintLayout = Utils.findRequiredViewAsType(source, R.id.drop_constraint_layout, "field 'dropConstraintLayout'", ConstraintLayout.class);
        target.applyTextView = Utils.findRequiredViewAsType(source, R.id.apply_text_view, "field 'applyTextView'", TextView.class);
        // Lines, backgrounds, filling views, marks and dividers are fetched with findRequiredView
        // and no cast, because the activity only needs them as plain View, for example to change
        // visibility or background.
        target.applyLineView = Utils.findRequiredView(source, R.id.apply_line_view, "field 'applyLineView'");
        target.applyBackgroundView = Utils.findRequiredView(source, R.id.apply_background_view, "field 'applyBackgroundView'");
        // The apply group starts at applyTextView above and runs to applyConstraintLayout; it
        // covers an empty-state filling with a contact line and its mark, then time, bulletin and
        // entrance rows, each with a primary and a second text view, a row layout and a mark view.
        target.applyEmptyApplyFillingView = Utils.findRequiredView(source, R.id.apply_empty_apply_filling_view, "field 'applyEmptyApplyFillingView'");
        target.applyContactTextView = Utils.findRequiredViewAsType(source, R.id.apply_contact_text_view, "field 'applyContactTextView'", TextView.class);
        target.applyMarkEmptyView = Utils.findRequiredView(source, R.id.apply_mark_empty_view, "field 'applyMarkEmptyView'");
        target.applyTimeTextView = Utils.findRequiredViewAsType(source, R.id.apply_time_text_view, "field 'applyTimeTextView'", TextView.class);
        target.applyTimeTextView2 = Utils.findRequiredViewAsType(source, R.id.apply_time_text_view2, "field 'applyTimeTextView2'", TextView.class);
        target.applyTimeConstraintLayout = Utils.findRequiredViewAsType(source, R.id.apply_time_constraint_layout, "field 'applyTimeConstraintLayout'", ConstraintLayout.class);
        target.applyMarkTimeView = Utils.findRequiredView(source, R.id.apply_mark_time_view, "field 'applyMarkTimeView'");
        target.applyTimeDividerView = Utils.findRequiredView(source, R.id.apply_time_divider_view, "field 'applyTimeDividerView'");
        target.applyBulletinTextView = Utils.findRequiredViewAsType(source, R.id.apply_bulletin_text_view, "field 'applyBulletinTextView'", TextView.class);
        target.applyBulletinTextView2 = Utils.findRequiredViewAsType(source, R.id.apply_bulletin_text_view2, "field 'applyBulletinTextView2'", TextView.class);
        target.applyBulletinConstraintLayout = Utils.findRequiredViewAsType(source, R.id.apply_bulletin_constraint_layout, "field 'applyBulletinConstraintLayout'", ConstraintLayout.class);
        target.applyMarkBulletinView = Utils.findRequiredView(source, R.id.apply_mark_bulletin_view, "field 'applyMarkBulletinView'");
        target.applyBulletinDividerView = Utils.findRequiredView(source, R.id.apply_bulletin_divider_view, "field 'applyBulletinDividerView'");
        target.applyEntranceTextView = Utils.findRequiredViewAsType(source, R.id.apply_entrance_text_view, "field 'applyEntranceTextView'", TextView.class);
        target.applyEntranceTextView2 = Utils.findRequiredViewAsType(source, R.id.apply_entrance_text_view2, "field 'applyEntranceTextView2'", TextView.class);
        target.applyEntranceConstraintLayout = Utils.findRequiredViewAsType(source, R.id.apply_entrance_constraint_layout, "field 'applyEntranceConstraintLayout'", ConstraintLayout.class);
        target.applyMarkEntranceView = Utils.findRequiredView(source, R.id.apply_mark_entrance_view, "field 'applyMarkEntranceView'");
        // The guide and analyze text views belong to the apply group even though their names lack
        // the apply prefix.
        target.guideTextView = Utils.findRequiredViewAsType(source, R.id.guide_text_view, "field 'guideTextView'", TextView.class);
        target.analyzeTextView = Utils.findRequiredViewAsType(source, R.id.analyze_text_view, "field 'analyzeTextView'", TextView.class);
        target.applyFillingView = Utils.findRequiredView(source, R.id.apply_filling_view, "field 'applyFillingView'");
        target.applyConstraintLayout = Utils.findRequiredViewAsType(source, R.id.apply_constraint_layout, "field 'applyConstraintLayout'", ConstraintLayout.class);
        // The exam group mirrors the apply group field for field, with outline and question text
        // views in place of guide and analyze.
        target.examTextView = Utils.findRequiredViewAsType(source, R.id.exam_text_view, "field 'examTextView'", TextView.class);
        target.examLineView = Utils.findRequiredView(source, R.id.exam_line_view, "field 'examLineView'");
        target.examBackgroundView = Utils.findRequiredView(source, R.id.exam_background_view, "field 'examBackgroundView'");
        target.examEmptyExamFillingView = Utils.findRequiredView(source, R.id.exam_empty_exam_filling_view, "field 'examEmptyExamFillingView'");
        target.examContactTextView = Utils.findRequiredViewAsType(source, R.id.exam_contact_text_view, "field 'examContactTextView'", TextView.class);
        target.examMarkEmptyView = Utils.findRequiredView(source, R.id.exam_mark_empty_view, "field 'examMarkEmptyView'");
        target.examTimeTextView = Utils.findRequiredViewAsType(source, R.id.exam_time_text_view, "field 'examTimeTextView'", TextView.class);
        target.examTimeTextView2 = Utils.findRequiredViewAsType(source, R.id.exam_time_text_view2, "field 'examTimeTextView2'", TextView.class);
        target.examTimeConstraintLayout = Utils.findRequiredViewAsType(source, R.id.exam_time_constraint_layout, "field 'examTimeConstraintLayout'", ConstraintLayout.class);
        target.examMarkTimeView = Utils.findRequiredView(source, R.id.exam_mark_time_view, "field 'examMarkTimeView'");
        target.examTimeDividerView = Utils.findRequiredView(source, R.id.exam_time_divider_view, "field 'examTimeDividerView'");
        target.examBulletinTextView = Utils.findRequiredViewAsType(source, R.id.exam_bulletin_text_view, "field 'examBulletinTextView'", TextView.class);
        target.examBulletinTextView2 = Utils.findRequiredViewAsType(source, R.id.exam_bulletin_text_view2, "field 'examBulletinTextView2'", TextView.class);
        target.examBulletinConstraintLayout = Utils.findRequiredViewAsType(source, R.id.exam_bulletin_constraint_layout, "field 'examBulletinConstraintLayout'", ConstraintLayout.class);
        target.examMarkBulletinView = Utils.findRequiredView(source, R.id.exam_mark_bulletin_view, "field 'examMarkBulletinView'");
        target.examBulletinDividerView = Utils.findRequiredView(source, R.id.exam_bulletin_divider_view, "field 'examBulletinDividerView'");
        target.examEntranceTextView = Utils.findRequiredViewAsType(source, R.id.exam_entrance_text_view, "field 'examEntranceTextView'", TextView.class);
        target.examEntranceTextView2 = Utils.findRequiredViewAsType(source, R.id.exam_entrance_text_view2, "field 'examEntranceTextView2'", TextView.class);
        target.examEntranceConstraintLayout = Utils.findRequiredViewAsType(source, R.id.exam_entrance_constraint_layout, "field 'examEntranceConstraintLayout'", ConstraintLayout.class);
        target.examMarkEntranceView = Utils.findRequiredView(source, R.id.exam_mark_entrance_view, "field 'examMarkEntranceView'");
        target.outlineTextView = Utils.findRequiredViewAsType(source, R.id.outline_text_view, "field 'outlineTextView'", TextView.class);
        target.questionTextView = Utils.findRequiredViewAsType(source, R.id.question_text_view, "field 'questionTextView'", TextView.class);
        target.examFillingView = Utils.findRequiredView(source, R.id.exam_filling_view, "field 'examFillingView'");
        target.examConstraintLayout = Utils.findRequiredViewAsType(source, R.id.exam_constraint_layout, "field 'examConstraintLayout'", ConstraintLayout.class);
        // The check group has the same empty, time and entrance rows as the others but no bulletin
        // row, and a single inquiry text view, so code shared across the three groups cannot
        // assume check bulletin fields exist.
        target.checkTextView = Utils.findRequiredViewAsType(source, R.id.check_text_view, "field 'checkTextView'", TextView.class);
        target.checkLineView = Utils.findRequiredView(source, R.id.check_line_view, "field 'checkLineView'");
        target.checkBackgroundView = Utils.findRequiredView(source, R.id.check_background_view, "field 'checkBackgroundView'");
        target.checkEmptyCheckFillingView = Utils.findRequiredView(source, R.id.check_empty_check_filling_view, "field 'checkEmptyCheckFillingView'");
        target.checkContactTextView = Utils.findRequiredViewAsType(source, R.id.check_contact_text_view, "field 'checkContactTextView'", TextView.class);
        target.checkMarkEmptyView = Utils.findRequiredView(source, R.id.check_mark_empty_view, "field 'checkMarkEmptyView'");
        target.checkTimeTextView = Utils.findRequiredViewAsType(source, R.id.check_time_text_view, "field 'checkTimeTextView'", TextView.class);
        target.checkTimeTextView2 = Utils.findRequiredViewAsType(source, R.id.check_time_text_view2, "field 'checkTimeTextView2'", TextView.class);
        target.checkTimeConstraintLayout = Utils.findRequiredViewAsType(source, R.id.check_time_constraint_layout, "field 'checkTimeConstraintLayout'", ConstraintLayout.class);
        target.checkMarkTimeView = Utils.findRequiredView(source, R.id.check_mark_time_view, "field 'checkMarkTimeView'");
        target.checkTimeDividerView = Utils.findRequiredView(source, R.id.check_time_divider_view, "field 'checkTimeDividerView'");
        target.checkEntranceTextView = Utils.findRequiredViewAsType(source, R.id.check_entrance_text_view, "field 'checkEntranceTextView'", TextView.class);
        target.checkEntranceTextView2 = Utils.findRequiredViewAsType(source, R.id.check_entrance_text_view2, "field 'checkEntranceTextView2'", TextView.class);
        target.checkEntranceConstraintLayout = Utils.findRequiredViewAsType(source, R.id.check_entrance_constraint_layout, "field 'checkEntranceConstraintLayout'", ConstraintLayout.class);
        target.checkMarkEntranceView = Utils.findRequiredView(source, R.id.check_mark_entrance_view, "field 'checkMarkEntranceView'");
        target.inquiryTextView = Utils.findRequiredViewAsType(source, R.id.inquiry_text_view, "field 'inquiryTextView'", TextView.class);
        target.checkFillingView = Utils.findRequiredView(source, R.id.check_filling_view, "field 'checkFillingView'");
        target.checkConstraintLayout = Utils.findRequiredViewAsType(source, R.id.check_constraint_layout, "field 'checkConstraintLayout'", ConstraintLayout.class);
        // Bound last among the views; it is the scrolling container, typed as NestedScrollView so
        // the activity can call its scroll methods directly.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);

        // The Context comes from source rather than from target, so with the one-argument
        // constructor it is the decor view's context.
        Context context = source.getContext();

        // A single string resource read once at bind time; it is not a view, and unbind leaves it
        // unchanged.
        target.consumerHotlineString = context.getResources().getString(R.string.consumer_hotline);
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this version, so the view
     * fields below are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local first, because the field itself is set to null before the
        // views are cleared.
        ExamCalendarActivity target = this.target;

        // A second call to unbind reaches this line with target already null and throws, so
        // callers must unbind exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the link before the fields means that even if a later assignment failed, this
        // binding would still count as spent.
        this.target = null;

        // From here on every view field set in the constructor is reset to null, in the same
        // order, so the activity keeps no reference to its views after unbinding; any code that
        // runs later must check for null.
        target.intentionTextView = null;
        target.regionTextView = null;
        target.dropImageView = null;
        target.regionConstraintLayout = null;
        target.dropConstraintLayout = null;
        target.applyTextView = null;
        target.applyLineView = null;
        target.applyBackgroundView = null;
        target.applyEmptyApplyFillingView = null;
        target.applyContactTextView = null;
        target.applyMarkEmptyView = null;
        target.applyTimeTextView = null;
        target.applyTimeTextView2 = null;
        target.applyTimeConstraintLayout = null;
        target.applyMarkTimeView = null;
        target.applyTimeDividerView = null;
        target.applyBulletinTextView = null;
        target.applyBulletinTextView2 = null;
        target.applyBulletinConstraintLayout = null;
        target.applyMarkBulletinView = null;
        target.applyBulletinDividerView = null;
        target.applyEntranceTextView = null;
        target.applyEntranceTextView2 = null;
        target.applyEntranceConstraintLayout = null;
        target.applyMarkEntranceView = null;
        target.guideTextView = null;
        target.analyzeTextView = null;
        target.applyFillingView = null;
        target.applyConstraintLayout = null;
        // Start of the exam group; it has the same fields as the apply group above, except that
        // outline and question replace guide and analyze.
        target.examTextView = null;
        target.examLineView = null;
        target.examBackgroundView = null;
        target.examEmptyExamFillingView = null;
        target.examContactTextView = null;
        target.examMarkEmptyView = null;
        target.examTimeTextView = null;
        target.examTimeTextView2 = null;
        target.examTimeConstraintLayout = null;
        target.examMarkTimeView = null;
        target.examTimeDividerView = null;
        target.examBulletinTextView = null;
        target.examBulletinTextView2 = null;
        target.examBulletinConstraintLayout = null;
        target.examMarkBulletinView = null;
        target.examBulletinDividerView = null;
        target.examEntranceTextView = null;
        target.examEntranceTextView2 = null;
        target.examEntranceConstraintLayout = null;
        target.examMarkEntranceView = null;
        target.outlineTextView = null;
        target.questionTextView = null;
        target.examFillingView = null;
        target.examConstraintLayout = null;
        // Start of the check group, which has no bulletin fields to clear.
        target.checkTextView = null;
        target.checkLineView = null;
        target.checkBackgroundView = null;
        target.checkEmptyCheckFillingView = null;
        target.checkContactTextView = null;
        target.checkMarkEmptyView = null;
        target.checkTimeTextView = null;
        target.checkTimeTextView2 = null;
        target.checkTimeConstraintLayout = null;
        target.checkMarkTimeView = null;
        target.checkTimeDividerView = null;
        target.checkEntranceTextView = null;
        target.checkEntranceTextView2 = null;
        target.checkEntranceConstraintLayout = null;
        target.checkMarkEntranceView = null;
        target.inquiryTextView = null;
        target.checkFillingView = null;
        target.checkConstraintLayout = null;
        // Last view field; any view field added to the constructor also needs a matching line in
        // this list, or the activity keeps holding that view after unbind.
        target.nestedScrollView = null;
    }
}
