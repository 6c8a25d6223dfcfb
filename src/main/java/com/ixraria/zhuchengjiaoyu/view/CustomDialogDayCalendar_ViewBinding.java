/*
 * Binds CustomDialogDayCalendar's fields from a root view. The constructor finds every annotated
 * view by id, casts it into its field, and gives the previous, next and close views debounced
 * click listeners that call onViewClicked. unbind() nulls the fields and detaches those listeners,
 * and it may run only once. A missing id makes the required-view lookups throw, so the layout must
 * contain every bound id.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.meetsl.scardview.SCardView;
import com.ixraria.zhuchengjiaoyu.R;

public class CustomDialogDayCalendar_ViewBinding implements Unbinder {
  private CustomDialogDayCalendar target;

  private View prevImageClickView;
  private View nextImageClickView;
  private View linCloseClickView;

  /**
   * source is the root inflated from the dialog's layout; every lookup below searches it.
   */
  @UiThread
  public CustomDialogDayCalendar_ViewBinding(final CustomDialogDayCalendar target, View source) {
    this.target = target;

    View view;
    // prev_image_view is both a field and a click target, so the found view is also kept in
    // prevImageClickView for unbind().
    view = Utils.findRequiredView(source, R.id.prev_image_view, "field 'prevImageView' and method 'onViewClicked'");
    target.prevImageView = Utils.castView(view, R.id.prev_image_view, "field 'prevImageView'", AppCompatImageView.class);
    prevImageClickView = view;
    // Debouncing drops a tap that arrives while an earlier one is pending, so a fast double tap
    // pages the calendar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are found and cast in one step, and no extra reference is kept.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'dateTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.next_image_view, "field 'nextImageView' and method 'onViewClicked'");
    target.nextImageView = Utils.castView(view, R.id.next_image_view, "field 'nextImageView'", AppCompatImageView.class);
    nextImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The calendar view must match the CalendarView type, or the cast lookup fails.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendar_layout, "field 'calendarLayout'", CalendarLayout.class);
    target.seeAnalysisLayout = Utils.findRequiredViewAsType(source, R.id.see_analysis_layout, "field 'seeAnalysisLayout'", SCardView.class);
    // lin_close follows the same pattern as the arrows, and its taps reach the dismiss case in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.lin_close, "field 'linClose' and method 'onViewClicked'");
    target.linClose = Utils.castView(view, R.id.lin_close, "field 'linClose'", LinearLayout.class);
    linCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDialogDayCalendar target = this.target;
    // target is nulled on the first call, so a repeated unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prevImageView = null;
    target.dateTextView = null;
    target.nextImageView = null;
    target.calendarView = null;
    target.calendarLayout = null;
    target.seeAnalysisLayout = null;
    target.linClose = null;

    // Detaching the listeners removes their hold on the dialog fragment, so these views no longer
    // keep it reachable.
    prevImageClickView.setOnClickListener(null);
    prevImageClickView = null;
    nextImageClickView.setOnClickListener(null);
    nextImageClickView = null;
    linCloseClickView.setOnClickListener(null);
    linCloseClickView = null;
  }
}
