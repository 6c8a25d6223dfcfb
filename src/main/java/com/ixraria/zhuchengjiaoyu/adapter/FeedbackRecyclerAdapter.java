/*
 * Lists the feedback screen's picked images, each with a delete button, and reads and changes the
 * caller's string list directly. ContainerViewHolder inflates a row, loads the image with Glide,
 * removes the entry when delete is tapped and passes row taps to an optional listener; removing
 * refreshes every row and can tell FeedbackActivity to show its counter again.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Optional;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.listener.OnItemClickListener;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.feedback.FeedbackActivity;
import com.ixraria.zhuchengjiaoyu.util.glide.GlideUtil;

import java.util.List;

public class FeedbackRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is stored as given, with no copy, so deletes made in bindTo change it for
     * the caller as well.
     */
    private List<String> uriList;
    /**
     * May stay null; row taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public FeedbackRecyclerAdapter(List<String> uriList) {
        this.uriList = uriList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ContainerViewHolder.createFrom(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        ContainerViewHolder containerHolder = (ContainerViewHolder) holder;
        // The adapter and the full list go to the holder so its delete handler can change the data
        // and refresh the list.
        containerHolder.bindTo(FeedbackRecyclerAdapter.this, uriList, uriList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return uriList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ContainerViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        @BindView(R.id.image_view)
        ImageView picImageView;
        @BindView(R.id.delete_img)
        ImageView delImageView;

        static ContainerViewHolder createFrom(@NonNull ViewGroup parent) {
            return new ContainerViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_feedback_pic, parent, false));
        }

        ContainerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Listeners are reset on every bind and capture the position from that bind.
         */
        void bindTo(@NonNull final FeedbackRecyclerAdapter adapter,
                    @NonNull final List<String> list,@NonNull final String uri,
                    final int position) {
            Context context = itemView.getContext();
            Glide.with(context).load(uri)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(GlideUtil.optionsM)
                    .into(picImageView);
            // Removes the entry at the captured position, then rebinds every row so each handler
            // gets its new position.
            delImageView.setOnClickListener(v -> {
                list.remove(position);
                adapter.notifyDataSetChanged();
                if (context instanceof FeedbackActivity){
                    // When under three images remain and the row sits in FeedbackActivity, the
                    // activity's counter is shown again.
                    if (list.size()<3) ((FeedbackActivity) context).showCustomCounter();
                }
            });
            // Taps are forwarded only when a listener has been set.
            itemView.setOnClickListener(view ->
                    Optional.ofNullable(adapter.onItemClickListener)
                            .ifPresent(listener ->
                                    listener.onItemClick(view, position)));
        }
    }
}
