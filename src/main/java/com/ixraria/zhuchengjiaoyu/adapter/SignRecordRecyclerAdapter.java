/*
 * Shows a list of sign-in records as timeline rows. Every row uses the same item_sign_record
 * layout, and its ContainerViewHolder gets its views through ButterKnife. A record with an empty
 * section name is drawn as a "more" row that shows only the more icon. Any other record shows its
 * date, time, stage, teacher and a one-based index.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Objects;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.SignRecordBean;

import java.util.List;

public class SignRecordRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Records with this state hide the state image; every other state shows it.
     */
    private static final int STATE_ABNORMAL = 2;

    /**
     * The caller's list is kept by reference, so later changes to it show up after a notify call.
     */
    private List<SignRecordBean> signRecordList;

    public SignRecordRecyclerAdapter(List<SignRecordBean> signRecordList) {
        this.signRecordList = signRecordList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is ignored because every row uses the same holder.
        return ContainerViewHolder.createFrom(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ContainerViewHolder) holder).bindTo(signRecordList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return signRecordList.size();
    }

    static class ContainerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.timeline_view)
        View timelineView;
        @BindView(R.id.index_text_view)
        TextView indexTextView;
        @BindView(R.id.date_text_view)
        TextView dateTextView;
        @BindView(R.id.time_text_view)
        TextView timeTextView;
        @BindView(R.id.stage_text_view)
        TextView stageTextView;
        @BindView(R.id.teacher_text_view)
        TextView teacherTextView;
        @BindView(R.id.more_image_view)
        ImageView moreImageView;
        @BindView(R.id.state_image_view)
        ImageView stateImageView;
        @BindView(R.id.sign_card_view)
        CardView signCardView;

        /**
         * The row is inflated against the parent for layout params but is not attached, because
         * RecyclerView adds it itself.
         */
        static ContainerViewHolder createFrom(@NonNull ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_record, parent, false);
            return new ContainerViewHolder(v);
        }

        ContainerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Visibility is set in both branches because recycled holders may have been bound to the
         * other kind of row before.
         */
        void bindTo(@NonNull SignRecordBean signRecordBean, int position) {
            // if is more item do this
            if (TextUtils.isEmpty(signRecordBean.getSectionName())) {
                dateTextView.setVisibility(View.GONE);
                timelineView.setVisibility(View.GONE);
                timeTextView.setVisibility(View.GONE);
                signCardView.setVisibility(View.GONE);
                moreImageView.setVisibility(View.VISIBLE);
                return;
            }
            // else do this
            dateTextView.setVisibility(View.VISIBLE);
            timelineView.setVisibility(View.VISIBLE);
            timeTextView.setVisibility(View.VISIBLE);
            signCardView.setVisibility(View.VISIBLE);
            moreImageView.setVisibility(View.GONE);

            // update ui's data
            if (signRecordBean.getState() == STATE_ABNORMAL) stateImageView.setVisibility(View.GONE);
            else stateImageView.setVisibility(View.VISIBLE);
            // The shown index is one-based: position 0 shows "1".
            indexTextView.setText(String.valueOf(position + 1));
            // The date and time are the parts before and after the first space of signDate. A
            // non-null value must contain a space, because index 1 is read. A null value leaves
            // both fields blank.
            dateTextView.setText(!Objects.isNull(signRecordBean.getSignDate()) ? signRecordBean.getSignDate().split(" ")[0] : "");
            timeTextView.setText(!Objects.isNull(signRecordBean.getSignDate()) ? signRecordBean.getSignDate().split(" ")[1] : "");
            stageTextView.setText(String.format("上课阶段：%s", signRecordBean.getSectionName()));
            teacherTextView.setText(String.format("授课老师：%s", signRecordBean.getTeacherName()));
        }
    }
}
