/*
 * Lists course videos for a full-screen player and marks the playing one by its numeric id. The
 * teacher line carries a label prefix. setPosition stores the id and rebinds all rows.
 * onBindViewHolder shows the row whose bean id equals it in bold cf39e53 text and the others in
 * plain white. Taps go to IClickItem with the bean and its position, except on the playing row.
 * getPositionById converts an id to a list index.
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

public class FullScreenVideoListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CourseVideoBean> list;
    /**
     * Id of the playing video. It starts at 0, so until setPosition is called, any bean whose
     * getId() returns 0 is drawn and treated as playing.
     */
    private int id = 0;

    public FullScreenVideoListAdapter(Context context, List<CourseVideoBean> list) {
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
        // The teacher name is shown after a fixed label string.
        myView.teacher_text.setText("主讲人：" + bean.getVideoTeacher());

        // Colors and typefaces are set in both branches so that recycled rows lose any earlier
        // highlight.
        if (id == list.get(position).getId()) {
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
            // Position is taken at click time. A tap on the row whose id equals the playing id
            // calls Util.t and never reaches the listener.
            if (id == list.get(getLayoutPosition()).getId()) {
                Util.t(context, "该视频正在播放");
            } else {
                if (iClickItem != null) {
                    iClickItem.clickItem(list.get(getLayoutPosition()), getLayoutPosition());
                }
            }

        }
    }

    /**
     * Takes a video id, not a list index, despite the method name; getPositionById converts one to
     * the other.
     */
    public void setPosition(int id) {
        this.id = id;
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first bean with this id, or 0 when none matches. For example, on a
     * list with ids 7, 9, 12, id 9 gives 1 and id 5 gives 0.
     */
    public int getPositionById(int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                return i;
            }
        }
        return 0;
    }

    public interface IClickItem {
        void clickItem(CourseVideoBean bean, int position);
    }

    public IClickItem iClickItem;

    public void setiClickItem(IClickItem iClickItem) {
        this.iClickItem = iClickItem;
    }
}
