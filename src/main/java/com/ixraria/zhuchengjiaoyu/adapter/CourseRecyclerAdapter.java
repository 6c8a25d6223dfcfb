/*
 * Displays live-course subjects as a checkable list in which row 0 acts as a select-all toggle.
 * Binding sets each row's text color and left icon from the bean's check flag. A click flips that
 * flag, reconciles row 0 with the other rows, rebinds every row and passes the comma-joined ids of
 * the checked beans with a nonzero id to the listener. The list given to the constructor is kept
 * by reference, so the insert, clear and header methods change the caller's list and notify the
 * matching range.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.manipulation.RecyclerViewManipulation;
import com.ixraria.zhuchengjiaoyu.bean.LiveCourseBean;

import java.util.List;

public class CourseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements RecyclerViewManipulation<LiveCourseBean, String, Void> {

  private List<LiveCourseBean> liveCourseList;
  private OnItemCheckListener onItemCheckListener;

  public CourseRecyclerAdapter(List<LiveCourseBean> datas) {
    liveCourseList = datas;
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
    return ContainerViewHolder.createFrom(parent);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    final LiveCourseBean bean = liveCourseList.get(position);
    ContainerViewHolder viewHolder = (ContainerViewHolder) holder;
    viewHolder.courseTextView.setText(bean.getSubjectName());
    if (bean.isCheck()) {
      viewHolder.courseTextView.setTextColor(Color.parseColor("#ffbf71"));
      viewHolder.courseTextView.setCompoundDrawables(viewHolder.checkDrawable, null, null, null);
    } else {
      viewHolder.courseTextView.setTextColor(Color.parseColor("#333333"));
      viewHolder.courseTextView.setCompoundDrawables(viewHolder.uncheckDrawable, null, null, null);
    }
    viewHolder.courseTextView.setOnClickListener(view -> {
      bean.setCheck(!bean.isCheck());
      // Row 0 drives the rest: after its flag flips, every item copies it. Otherwise row 0 is
      // checked only when no item with a nonzero id is left unchecked; e.g. with rows [all, id 5,
      // id 7] and 7 already checked, clicking 5 gives a count of 0, so row 0 is checked.
      if(position == 0) {
        Stream.of(liveCourseList).forEach(item -> item.setCheck(liveCourseList.get(0).isCheck()));
      } else {
        long count = Stream.of(liveCourseList).filter(item -> item.getId() != 0 && !item.isCheck()).count();
        if(count == 0) {
          liveCourseList.get(0).setCheck(true);
        } else {
          liveCourseList.get(0).setCheck(false);
        }
      }
      // Rebinds every row because a click can change row 0 and all other rows, not just the
      // clicked one.
      notifyItemRangeChanged(0, liveCourseList.size());
      Optional.ofNullable(onItemCheckListener).ifPresent(listener -> {
        // Items with id 0 are left out, so the example above reports "5,7".
        String ids = Stream.of(liveCourseList).filter(item -> item.getId() != 0 && item.isCheck()).map(item -> String.valueOf(item.getId()))
            .collect(Collectors.joining(","));
        listener.onItemCheck(view, ids);
      });
    });
  }

  @Override
  public int getItemCount() {
    return liveCourseList.size();
  }

  static class ContainerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.course_text_view)
    TextView courseTextView;

    @BindDrawable(R.drawable.live_video_check)
    Drawable checkDrawable;
    @BindDrawable(R.drawable.live_video_uncheck)
    Drawable uncheckDrawable;

    static ContainerViewHolder createFrom(@NonNull ViewGroup parent) {
      return new ContainerViewHolder(
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_live_video_course, parent, false));
    }

    ContainerViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // setCompoundDrawables draws with the drawable's own bounds, so bounds are fixed here once
      // to the minimum size; without them the icon would have no size.
      checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
      uncheckDrawable.setBounds(0, 0, uncheckDrawable.getMinimumWidth(), uncheckDrawable.getMinimumHeight());
    }

    void bindTo(@NonNull CourseRecyclerAdapter adapter, @NonNull LiveCourseBean container) {
    }
  }

  public void setOnItemCheckListener(OnItemCheckListener listener) {
    this.onItemCheckListener = listener;
  }

  @Override
  public void insertContainerItems(List<LiveCourseBean> items) {
    // The start index is read before addAll; with 3 rows and 2 new items, the notice covers
    // positions 3 and 4.
    int start = liveCourseList.size();
    liveCourseList.addAll(items);
    notifyItemRangeInserted(start, items.size());
  }

  @Override
  public void deleteContainerItems() {
    int previousSize = liveCourseList.size();
    liveCourseList.clear();
    notifyItemRangeRemoved(0, previousSize);
  }

  @Override
  public void insertHeaderItem(String header) {
    // The header is appended at the end, not at position 0, and only its subject name is set.
    LiveCourseBean bean = new LiveCourseBean();
    bean.setSubjectName(header);
    liveCourseList.add(bean);
    notifyItemInserted(liveCourseList.size() - 1);
  }

  @FunctionalInterface
  public interface OnItemCheckListener {
    void onItemCheck(View view, String checkId);
  }
}
