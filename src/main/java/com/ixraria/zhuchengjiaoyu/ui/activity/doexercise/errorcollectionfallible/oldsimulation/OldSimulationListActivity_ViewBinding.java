/*
 * Binds and releases the views of OldSimulationListActivity for ButterKnife. The constructor finds
 * the recycler view under the given root and stores it in the activity's field. unbind() clears
 * that field and drops the held activity.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.errorcollectionfallible.oldsimulation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixraria.zhuchengjiaoyu.R;

public class OldSimulationListActivity_ViewBinding implements Unbinder {
  private OldSimulationListActivity target;

  @UiThread
  public OldSimulationListActivity_ViewBinding(OldSimulationListActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldSimulationListActivity_ViewBinding(OldSimulationListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.recyclerView is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldSimulationListActivity target = this.target;
    // After the first unbind target is null, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
