/*
 * Wires ErrorCollecteFallibleFragment to its layout with ButterKnife. The constructor looks up the
 * four count labels and the four tappable rows in source and stores them on the fragment. It then
 * routes each row's clicks through a DebouncingOnClickListener to onViewClicked. unbind reverses
 * this exactly once, clearing the fragment's fields and detaching the row listeners.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.errorcollectefallible;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class ErrorCollecteFallibleFragment_ViewBinding implements Unbinder {
  private ErrorCollecteFallibleFragment target;

  /**
   * These references are kept only so that unbind can remove the click listeners set on these
   * rows.
   */
  private View practiceViewRef;
  private View yearViewRef;
  private View simulationViewRef;
  private View dayViewRef;

  @UiThread
  public ErrorCollecteFallibleFragment_ViewBinding(final ErrorCollecteFallibleFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if an id is missing or has the wrong view
    // type, so a layout lacking any of these eight views fails during construction.
    target.tvParam = Utils.findRequiredViewAsType(source, R.id.tv_param, "field 'tvParam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_practice, "field 'relPractice' and method 'onViewClicked'");
    target.relPractice = Utils.castView(view, R.id.rel_practice, "field 'relPractice'", RelativeLayout.class);
    practiceViewRef = view;
    // This debouncing is added on top of the NoDoubleClick check inside onViewClicked, so a tap
    // must pass both filters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYearParam = Utils.findRequiredViewAsType(source, R.id.tv_year_param, "field 'tvYearParam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_year, "field 'relYear' and method 'onViewClicked'");
    target.relYear = Utils.castView(view, R.id.rel_year, "field 'relYear'", RelativeLayout.class);
    yearViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSimulationParam = Utils.findRequiredViewAsType(source, R.id.tv_simulation_param, "field 'tvSimulationParam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_simulation, "field 'relSimulation' and method 'onViewClicked'");
    target.relSimulation = Utils.castView(view, R.id.rel_simulation, "field 'relSimulation'", RelativeLayout.class);
    simulationViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDayParam = Utils.findRequiredViewAsType(source, R.id.tv_day_param, "field 'tvDayParam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_day, "field 'relDay' and method 'onViewClicked'");
    target.relDay = Utils.castView(view, R.id.rel_day, "field 'relDay'", RelativeLayout.class);
    dayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorCollecteFallibleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParam = null;
    target.relPractice = null;
    target.tvYearParam = null;
    target.relYear = null;
    target.tvSimulationParam = null;
    target.relSimulation = null;
    target.tvDayParam = null;
    target.relDay = null;

    practiceViewRef.setOnClickListener(null);
    practiceViewRef = null;
    yearViewRef.setOnClickListener(null);
    yearViewRef = null;
    simulationViewRef.setOnClickListener(null);
    simulationViewRef = null;
    dayViewRef.setOnClickListener(null);
    dayViewRef = null;
  }
}
