/*
 * Binds and releases the views of ExamInfoActivity for ButterKnife. The constructor finds the
 * recycler view and the BGARefreshLayout under the given root and stores them in the activity's
 * fields. unbind() clears both fields and drops the activity.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.examinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.ixraria.zhuchengjiaoyu.R;

public class ExamInfoActivity_ViewBinding implements Unbinder {
  private ExamInfoActivity target;

  @UiThread
  public ExamInfoActivity_ViewBinding(ExamInfoActivity target) {
    // With no root given, the decor view is searched, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamInfoActivity_ViewBinding(ExamInfoActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // findRequiredViewAsType throws if the id is missing or holds a different view type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamInfoActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are cleared so the activity holds no views after unbinding.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
