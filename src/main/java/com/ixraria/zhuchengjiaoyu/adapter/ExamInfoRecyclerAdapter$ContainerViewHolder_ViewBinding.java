/*
 * Binds the four views of an exam-info row into the fields of a ContainerViewHolder, and clears
 * them again. The constructor looks each view up by id inside the row view and checks its type.
 * unbind nulls the same four fields and refuses to run a second time.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;

public class ExamInfoRecyclerAdapter$ContainerViewHolder_ViewBinding implements Unbinder {
  private ExamInfoRecyclerAdapter.ContainerViewHolder target;

  @UiThread
  public ExamInfoRecyclerAdapter$ContainerViewHolder_ViewBinding(ExamInfoRecyclerAdapter.ContainerViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its error, if the id is absent from the
    // row or the view found has another type.
    target.infoImageView = Utils.findRequiredViewAsType(source, R.id.info_image_view, "field 'infoImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'timeTextView'", TextView.class);
    target.recommendedImageView = Utils.findRequiredViewAsType(source, R.id.recommended_image_view, "field 'recommendedImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamInfoRecyclerAdapter.ContainerViewHolder target = this.target;
    // Taking the target before nulling it makes a second unbind throw rather than silently repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoImageView = null;
    target.titleTextView = null;
    target.timeTextView = null;
    target.recommendedImageView = null;
  }
}
