/*
 * Shows live classes in a RecyclerView, where each entry's own type field chooses between a date
 * header row and a class row, all held in one list. The list is kept as passed, not copied, so the
 * caller and the adapter share it. onBindViewHolder fills class rows with text, a subscribe button
 * and a state badge, and turns a header's date into 今天 or a month/day label. Clicks on a class row
 * or its subscribe button go to one optional listener along with that row's bean. The insert and
 * delete methods change the list and send the matching notify call.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindAnim;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Optional;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.listener.OnItemClickListener2;
import com.ixraria.zhuchengjiaoyu.adapter.manipulation.RecyclerViewManipulation;
import com.ixraria.zhuchengjiaoyu.bean.LiveVideoBean;
import com.ixraria.zhuchengjiaoyu.ui.fragment.livevideo.LiveVideoFragment;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * 直播appAdapter
 */

public class LiveRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements RecyclerViewManipulation<LiveVideoBean, String, Void> {

    /**
     * May be null, and clicks then do nothing.
     */
    private OnItemClickListener2<LiveVideoBean> onItemClickListener;
    private List<LiveVideoBean> liveVideoList; //视频实体
    /**
     * Only decides whether header dividers show. It is null when the one-argument constructor is
     * used.
     */
    private Fragment fragment;

    /**
     * Values stored in each entry's type field and returned by getItemViewType.
     */
    @Documented
    @IntDef({ViewType.HEADER, ViewType.FOOTER, ViewType.CONTAINER })
    @Target({ ElementType.METHOD, ElementType.PARAMETER })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        int CONTAINER = 0;
        int FOOTER = 1;
        int HEADER = 2;
    }

    /**
     * Values of an entry's live state, each mapped to a badge text and background in
     * onBindViewHolder.
     */
    @Documented
    @IntDef({LiveState.NOT_START, LiveState.LIVING, LiveState.FINISHED })
    @Target({ ElementType.METHOD, ElementType.PARAMETER })
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveState {
        int NOT_START = 0;
        int LIVING = 1;
        int FINISHED = 2;
    }

    public LiveRecyclerAdapter(List<LiveVideoBean> liveVideoList) {
        this.liveVideoList = liveVideoList;
    }

    public LiveRecyclerAdapter(Fragment fragment, List<LiveVideoBean> liveVideoList) {
        this.fragment = fragment;
        this.liveVideoList = liveVideoList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any type other than HEADER gets a class row layout, including FOOTER and unknown values.
        switch (viewType) {
            case ViewType.HEADER:
                return HeaderViewHolder.createFrom(parent);
            case ViewType.FOOTER:
                return ContainerViewHolder.createFrom(parent);
            default:
            case ViewType.CONTAINER:
                return ContainerViewHolder.createFrom(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The bean is read before the holder check, because header entries are the same bean class
        // carrying only a type and a date.
        final LiveVideoBean bean = liveVideoList.get(position);

        if (holder instanceof ContainerViewHolder) {
            ContainerViewHolder viewHolder = (ContainerViewHolder) holder;

            // The animation replays on every bind, including when a recycled row scrolls back into
            // view.
            viewHolder.itemView.startAnimation(viewHolder.itemShowAnimation);
            viewHolder.titleTextView.setText(bean.getRoomName());
            viewHolder.tagTextView.setText(bean.getTag());
            viewHolder.timeTextView.setText(bean.getLiveTime());
            viewHolder.teacherTextView.setText(bean.getTeacherName());

            // 0 means not subscribed. The button is highlighted with an add icon only while the
            // class has not started (live state 0), and is grey otherwise. 1 means subscribed and
            // is always grey. Any other value leaves the button as a recycled holder last showed
            // it.
            switch (bean.getSubscribe()) {
                case 0:
                    viewHolder.tvSubscribe.setText("订阅");
                    if (bean.getLiveState() == 0) {
                        viewHolder.tvSubscribe.setTextColor(ContextCompat.getColor(viewHolder.tvSubscribe.getContext(), R.color.cf79));
                        viewHolder.tvSubscribe.setBackgroundResource(R.drawable.ic_orange_bac);
                        // getDrawable may return null. Bounds are set by hand because
                        // setCompoundDrawables draws a drawable at the bounds it already has.
                        Optional.ofNullable(ContextCompat.getDrawable(viewHolder.tvSubscribe.getContext(), R.drawable.ic_video_add)).ifPresent(drawable -> {
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            viewHolder.tvSubscribe.setCompoundDrawables(drawable, null, null, null);
                        });
                    } else {
                        viewHolder.tvSubscribe.setTextColor(ContextCompat.getColor(viewHolder.tvSubscribe.getContext(), R.color.cbbbfc8));
                        viewHolder.tvSubscribe.setBackgroundResource(R.drawable.ic_gray_bac);
                        // The icon is cleared because a recycled holder may still carry it from an
                        // earlier not-started entry.
                        viewHolder.tvSubscribe.setCompoundDrawables(null, null, null, null);
                    }
                    break;
                case 1:
                    viewHolder.tvSubscribe.setText("已订阅");
                    viewHolder.tvSubscribe.setTextColor(ContextCompat.getColor(viewHolder.tvSubscribe.getContext(), R.color.cbbbfc8));
                    viewHolder.tvSubscribe.setBackgroundResource(R.drawable.ic_gray_bac);
                    viewHolder.tvSubscribe.setCompoundDrawables(null, null, null, null);
                    break;
            }

            // An unknown state leaves the text and badge from the previous bind.
            switch (bean.getLiveState()) {
                case LiveState.NOT_START:
                    viewHolder.stateTextView.setText("未开始");
                    viewHolder.stateTextView.setBackgroundResource(R.drawable.live_video_offline);
                    break;
                case LiveState.LIVING:
                    viewHolder.stateTextView.setText("直播中");
                    viewHolder.stateTextView.setBackgroundResource(R.drawable.live_video_online);
                    break;
                case LiveState.FINISHED:
                    viewHolder.stateTextView.setText("已结束");
                    viewHolder.stateTextView.setBackgroundResource(R.drawable.live_video_offline);
                    break;
            }

            // Tying the request to the ImageView lets a later bind of the same recycled view
            // replace this load. A placeholder shows while loading and a fallback image on
            // failure.
            Glide.with(viewHolder.headImageView)
                    .load(bean.getTeacherPhoto())
                    .apply(new RequestOptions()
                            .error(R.drawable.ic_loading_fail_rectangle)
                            .placeholder(R.drawable.ic_loading_rectangle))
                    .into(viewHolder.headImageView);


            // Both listeners capture this bind's bean and are replaced on each bind. The clicked
            // View is passed so the listener can tell the button from the row.
            viewHolder.tvSubscribe.setOnClickListener(v -> Optional
                    .ofNullable(onItemClickListener)
                    .ifPresent(listener -> listener.onItemClick(v, bean)));

            viewHolder.itemView.setOnClickListener(v -> Optional
                    .ofNullable(onItemClickListener)
                    .ifPresent(listener -> listener.onItemClick(v, bean)));

        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;

            // The date text is read as yyyy-MM-dd. With a ParsePosition, any text after a matching
            // prefix is ignored.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            Calendar ca = GregorianCalendar.getInstance(Locale.getDefault());
            ca.setTime(formatter.parse(bean.getDate(), new ParsePosition(0)));

            Calendar ca2 = GregorianCalendar.getInstance(Locale.getDefault());
            // The parsed date is compared field by field with the device's current date, so any
            // time of day on the same day counts as today.
            if (ca.get(Calendar.YEAR) == ca2.get(Calendar.YEAR) &&
                    ca.get(Calendar.MONTH) == ca2.get(Calendar.MONTH) &&
                    ca.get(Calendar.DAY_OF_MONTH) == ca2.get(Calendar.DAY_OF_MONTH)) {
                viewHolder.dateTextView.setText("今天");
            } else {
                // Calendar months start at 0, hence the +1. Both numbers are zero-padded, so a
                // month index of 2 prints as 03.
                viewHolder.dateTextView.setText(String.format(Locale.getDefault(), "%02d月%02d日", (ca.get(Calendar.MONTH) + 1), ca.get(Calendar.DAY_OF_MONTH)));
            }

            // Any non-null fragment makes the divider visible, because the mapped value is present
            // whether it is true or false. Without a fragment the divider is gone.
            Optional
                    .ofNullable(fragment)
                    .map(LiveVideoFragment.class::isInstance)
                    .ifPresentOrElse(
                            isLiveFragment -> viewHolder.dividerView.setVisibility(View.VISIBLE),
                            () -> viewHolder.dividerView.setVisibility(View.GONE));

        }
    }

    @Override
    public int getItemCount() {
        return liveVideoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type field is the only thing separating header entries from class entries, so
        // it must hold a ViewType value.
        return liveVideoList.get(position).getType();
    }

    public void setOnItemClickListener(OnItemClickListener2<LiveVideoBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void insertContainerItems(List<LiveVideoBean> items) {
        // The old size is the first new position. For example, with 4 existing items and 3 added,
        // positions 4 to 6 are notified.
        int positionStart = liveVideoList.size();
        liveVideoList.addAll(items);
        notifyItemRangeInserted(positionStart, items.size());
    }

    @Override
    public void deleteContainerItems() {
        // The size is taken before clearing so the removal range covers every old row.
        int itemCount = liveVideoList.size();
        liveVideoList.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    @Override
    public void insertHeaderItem(String date) {
        // Headers are appended like any item, so a date header sits above a day's classes only if
        // it is inserted before them.
        LiveVideoBean bean = new LiveVideoBean();
        bean.setType(ViewType.HEADER);
        bean.setDate(date);
        liveVideoList.add(bean);
        notifyItemInserted(liveVideoList.size() - 1);
    }

    /**
     * Row for a date header. ButterKnife fills its fields in the constructor, and the adapter's
     * onBindViewHolder sets their content.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date_text_view) TextView dateTextView;
        @BindView(R.id.divider_view) View dividerView;

        static HeaderViewHolder createFrom(@NonNull ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row itself. The parent still
            // supplies the layout params.
            return new HeaderViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_live_video_date, parent, false));
        }

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindTo(@NonNull LiveRecyclerAdapter adapter, @NonNull LiveVideoBean bean) {
        }
    }

    static class ContainerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_text_view) TextView titleTextView;
        @BindView(R.id.tag_text_view) TextView tagTextView;
        @BindView(R.id.time_text_view) TextView timeTextView;
        @BindView(R.id.state_text_view) TextView stateTextView;
        @BindView(R.id.teacher_text_view) TextView teacherTextView;
        @BindView(R.id.head_image_view) ImageView headImageView;
        @BindView(R.id.tv_subscribe) TextView tvSubscribe;

        /**
         * Loaded by ButterKnife at bind time. onBindViewHolder starts it on the row each time.
         */
        @BindAnim(R.anim.recycler_item_show) Animation itemShowAnimation;

        /**
         * This field hides the base class's itemView. The constructor sets both to the same
         * inflated view.
         */
        View itemView;

        static ContainerViewHolder createFrom(@NonNull ViewGroup parent) {
            // Inflated without attaching, for the same reason as the header row.
            return new ContainerViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_live_video_live, parent, false));
        }

        ContainerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            ButterKnife.bind(this, itemView);
        }

        void bindTo(@NonNull LiveRecyclerAdapter adapter, @NonNull LiveVideoBean bean) {

        }

    }

}
