/*
 * Binds each past simulation exam card: the bookmark headline, progress as finished over total
 * questions, the user's score, the title and a five-star difficulty row. Holders are marked
 * non-recyclable, so a card's view, with the stars appended to it, is not reused for another item.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.OldSimulationBean;

import java.util.List;

public class OldSimulationExamAdapter extends BaseQuickAdapter<OldSimulationBean, BaseViewHolder> {


    public OldSimulationExamAdapter(@Nullable List<OldSimulationBean> data) {
        super(R.layout.old_simulaition_exam_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OldSimulationBean item) {
        helper.setIsRecyclable(false);
        TextView tvMark = helper.getView(R.id.tv_book_mark);
        // Any non-zero bank state switches the bookmark to the grey background; zero keeps the
        // layout's own background.
        if (item.getTopicBankState() != 0) {
            tvMark.setBackgroundResource(R.drawable.icon_book_mark_gray);
        }
        tvMark.setText(item.getHeadLine());
        // Progress reads finished count over total topic count, for example 3/20.
        helper.setText(R.id.tv_paper_person, "当前进度：" + item.getFinishNum() + "/" + item.getTopicNum());
        helper.setText(R.id.tv_paper_collection, "当前得分：" + item.getUserScore());
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setVisible(R.id.tv_paper_name, false);
        //难度
        LinearLayout linStar = helper.getView(R.id.lin_star);
        int difficulty = 5;
        // The star row's child count before each add serves as the star index. With an empty row
        // and easyType 3, stars 0 to 2 get the solid icon and 3 to 4 the grey one.
        for (int i = 0; i < difficulty; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The plain params are copied into margin-capable params so each star gets 1dp side
            // margins.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    imageView.getLayoutParams());
            params.setMargins(ConvertUtils.dp2px(1), 0, ConvertUtils.dp2px(1), 0);
            imageView.setLayoutParams(params);
            if (linStar.getChildCount() < item.getEasyType()) {
                //添加实心的
                imageView.setImageResource(R.drawable.star_five);
            } else if (linStar.getChildCount() < difficulty) {
                imageView.setImageResource(R.drawable.star_five_gray);
            }
            linStar.addView(imageView);
        }
    }
}
