/*
 * Shows a list of exam-info items in a RecyclerView, one row per item with a title, a date, a
 * recommended marker and an image loaded through Glide. When built with an Activity it also sets
 * up Glide preloading. The model provider maps a position to that item's image URL, the size
 * provider is given each new row's image view, and the preloader is added as a scroll listener on
 * attach and removed on detach. Row clicks go to an optional listener that setOnItemClickListener
 * replaces at any time.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Exceptional;
import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.listener.OnItemClickListener2;
import com.ixraria.zhuchengjiaoyu.bean.ExamInfoBean;
import com.ixraria.zhuchengjiaoyu.util.HookHelper;

import java.util.Collections;
import java.util.List;

public class ExamInfoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * How many items ahead of the visible ones the preloader requests images for while scrolling.
     */
    private static final int MAX_PRELOAD = 32;

    private OnItemClickListener2<ExamInfoBean.DataBean> onItemClickListener;

    /**
     * Kept as passed in. Item count, binding and preloading all read it, so it must be non-null.
     */
    private List<ExamInfoBean.DataBean> examInfoList;

    /**
     * These three stay null when the single-argument constructor is used, so no preloading is set
     * up then.
     */
    private ListPreloader.PreloadModelProvider<ExamInfoBean.DataBean> preloadModelProvider;
    private ListPreloader.PreloadSizeProvider<ExamInfoBean.DataBean> preloadSizeProvider;
    private RecyclerViewPreloader<ExamInfoBean.DataBean> recyclerViewPreloader;

    public ExamInfoRecyclerAdapter(List<ExamInfoBean.DataBean> examInfoList) {
        this.examInfoList = examInfoList;
    }

    public ExamInfoRecyclerAdapter(@NonNull final Activity activity, List<ExamInfoBean.DataBean> examInfoList) {
        this(examInfoList);
        this.preloadSizeProvider = new ViewPreloadSizeProvider<>();
        // Each position yields exactly one item, and its request uses the same image URL that
        // bindTo loads for that row.
        this.preloadModelProvider = new ListPreloader.PreloadModelProvider<ExamInfoBean.DataBean>() {
            @NonNull
            @Override
            public List<ExamInfoBean.DataBean> getPreloadItems(int position) {
                return Collections.singletonList(ExamInfoRecyclerAdapter.this.examInfoList.get(position));
            }
            @NonNull
            @Override
            public RequestBuilder<Drawable> getPreloadRequestBuilder(@NonNull ExamInfoBean.DataBean item) {
                return Glide.with(activity)
                        .load(item.getImgUrl());
            }
        };
        this.recyclerViewPreloader = new RecyclerViewPreloader<>(Glide.with(activity), this.preloadModelProvider, this.preloadSizeProvider, MAX_PRELOAD);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Allows only a null layout manager or a LinearLayoutManager or subclass of it, so a
        // GridLayoutManager passes and a StaggeredGridLayoutManager throws IllegalStateException.
        if(!Objects.isNull(recyclerView.getLayoutManager()) && !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)){
            throw new IllegalStateException("");
        }
        // The scroll listener is added only when the Activity constructor created a preloader.
        Optional
                .ofNullable(this.recyclerViewPreloader)
                .ifPresent(recyclerView::addOnScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView
                .removeOnScrollListener(this.recyclerViewPreloader);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ExamInfoRecyclerAdapter.ContainerViewHolder viewHolder;
        viewHolder = ExamInfoRecyclerAdapter.ContainerViewHolder.createFrom(parent);
        // Gives each new row's image view to the size provider, which takes the size for preload
        // requests from it. The cast holds because the only size provider ever assigned is a
        // ViewPreloadSizeProvider.
        Optional
                .ofNullable(this.preloadSizeProvider)
                .map(sizeProvider -> ((ViewPreloadSizeProvider<ExamInfoBean.DataBean>)sizeProvider))
                .ifPresent(sizeProvider -> sizeProvider.setView(viewHolder.infoImageView));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ExamInfoRecyclerAdapter.ContainerViewHolder)holder).bindTo(this, this.examInfoList.get(position));
    }

    @Override
    public int getItemCount() {
        // One row per list entry, so an empty list shows no rows.
        return this.examInfoList.size();
    }

    @Override
    public long getItemId(int position) {
        // Keeps the base result, RecyclerView.NO_ID, so rows have no stable ids.
        return super.getItemId(position);
    }

    /**
     * Passing null turns clicks off. Rows read this field when clicked, so a change takes effect
     * without rebinding.
     */
    public void setOnItemClickListener(@Nullable OnItemClickListener2<ExamInfoBean.DataBean> onItemClick) {
        this.onItemClickListener = onItemClick;
    }

    static class ContainerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.info_image_view)
        ImageView infoImageView;

        @BindView(R.id.title_text_view)
        TextView titleTextView;

        @BindView(R.id.time_text_view)
        TextView timeTextView;

        @BindView(R.id.recommended_image_view)
        ImageView recommendedImageView;

        /**
         * Holds the same view as the base class's itemView, and is used for the click listener and
         * the hook.
         */
        View itemView;
        ContainerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        static ContainerViewHolder createFrom(@NonNull ViewGroup parent) {
            // The parent supplies the layout params, but attachToRoot is false because
            // RecyclerView attaches the row itself.
            return new ContainerViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_exam_info, parent, false));
        }

        void bindTo(@NonNull ExamInfoRecyclerAdapter adapter, @NonNull ExamInfoBean.DataBean item) {

            this.titleTextView.setText(item.getTitle());
            this.timeTextView.setText(item.getCreateDate());
            // A nonzero recommend value shows the marker and zero hides it without leaving space,
            // so 1 shows it and 0 removes it.
            this.recommendedImageView.setVisibility(item.getRecommend() != 0 ? View.VISIBLE : View.GONE);

            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows, not an earlier one.
            this.itemView.setOnClickListener(v -> {
                Optional.ofNullable(adapter.onItemClickListener)
                        .ifPresent(clickListener -> {
                            clickListener.onItemClick(v, item);
                        });
            });
            final ContainerViewHolder viewHolder = this;
            // Exceptional.of runs the hook and captures any exception it throws, so a failing hook
            // does not stop the image load below.
            Exceptional
                    .of(() -> HookHelper.hookOnClickListener(viewHolder.itemView));

            // Glide ties this request to the image view. Loading into a recycled view replaces its
            // previous request, and the placeholder shows during the load, with the error drawable
            // shown if it fails.
            Glide.with(this.infoImageView)
                    .load(item.getImgUrl())
                    .apply(new RequestOptions()
                            .error(R.drawable.ic_loading_fail_square)
                            .placeholder(R.drawable.ic_loading_square))
                    .into(this.infoImageView);
        }
    }


}
