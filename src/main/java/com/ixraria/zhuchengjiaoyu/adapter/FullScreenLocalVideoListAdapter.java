/*
 * Lists course videos for a full-screen player and marks the one whose title equals the current
 * play name. The host calls setPlayName, which rebinds every row. onBindViewHolder then compares
 * each row's title with that name and picks bold cf39e53 text or plain white text. A tap on a row
 * goes to the registered IClickItem with the bean and its position, unless the row's title equals
 * the play name. getPositionByName maps a title back to a list index.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.util.Util;

import java.util.List;

public class FullScreenLocalVideoListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CourseVideoBean> list;
    /**
     * Title of the video treated as playing. Both onBindViewHolder and onClick call equals on it,
     * so setPlayName must run before rows are bound or tapped.
     */
    private String playName;

    public FullScreenLocalVideoListAdapter(Context context, List<CourseVideoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyView(LayoutInflater.from(context).inflate(R.layout.full_screen_video_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyView myView = (MyView) holder;
        CourseVideoBean bean = list.get(position);
        myView.title_text.setText(bean.getVideoTitle());
        myView.teacher_text.setText(bean.getVideoTeacher());

        // Both branches set color and typeface because recycled holders keep the styling of the
        // row they showed before.
        if (playName.equals(list.get(position).getVideoTitle())) {
            myView.title_text.setTextColor(context.getResources().getColor(R.color.cf39e53));
            myView.teacher_text.setTextColor(context.getResources().getColor(R.color.cf39e53));
            myView.title_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myView.teacher_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            myView.title_text.setTextColor(context.getResources().getColor(R.color.white));
            myView.teacher_text.setTextColor(context.getResources().getColor(R.color.white));
            myView.title_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myView.teacher_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class MyView extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ConstraintLayout item_layout;
        private TextView title_text, teacher_text;
        private ImageView imageView;

        public MyView(View itemView) {
            super(itemView);
            title_text = itemView.findViewById(R.id.tv_title);
            teacher_text = itemView.findViewById(R.id.tv_person);

            item_layout = itemView.findViewById(R.id.content);

            imageView = itemView.findViewById(R.id.imageView);

            item_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition is read at click time, so the bean passed is the one the row shows
            // now. Tapping the playing row goes to Util.t instead of the listener, so the host is
            // not asked to switch to the video already chosen.
            if (playName.equals(list.get(getLayoutPosition()).getVideoTitle())) {
                Util.t(context, "该视频正在播放");
            } else {
                if (iClickItem != null) {
                    iClickItem.clickItem(list.get(getLayoutPosition()), getLayoutPosition());
                }
            }

        }
    }

    public void setPlayName(String playName) {
        this.playName = playName;
        // A full rebind restyles both the previously playing row and the newly playing one.
        notifyDataSetChanged();
    }

    /**
     * Scans for the first bean whose title equals playName, so duplicate titles resolve to the
     * earliest index. If nothing matches it returns 0, so an unknown title maps to the first row
     * and not to -1.
     */
    public int getPositionByName(String playName) {
        for (int i = 0; i < list.size(); i++) {
            if (playName.equals(list.get(i).getVideoTitle())) {
                return i;
            }
        }
        return 0;
    }

    public interface IClickItem {
        void clickItem(CourseVideoBean bean, int position);
    }

    /**
     * Optional. While it is null, taps on rows that are not playing do nothing.
     */
    public IClickItem iClickItem;

    public void setiClickItem(IClickItem iClickItem) {
        this.iClickItem = iClickItem;
    }

}
