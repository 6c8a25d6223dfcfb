/*
 * Binds each online test card with its headline, number of takers, average score, title and a
 * five-star difficulty row. The bookmark turns grey for tests the user has made progress on.
 * Holders are marked non-recyclable, so a card's view, with its appended stars, is not reused for
 * another item.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.OldSimulationBean;

import java.util.List;

public class OnlineTestAdapter extends BaseQuickAdapter<OldSimulationBean, BaseViewHolder> {


    public OnlineTestAdapter(@Nullable List<OldSimulationBean> data) {
        super(R.layout.online_test_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OldSimulationBean item) {
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_book_mark, item.getHeadLine());
        helper.setText(R.id.tv_paper_person, "做题人数：" + item.getViewers());
        helper.setText(R.id.tv_paper_collection, "人均得分：" + item.getScore());
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setVisible(R.id.tv_paper_name, false);
        //0是未完成  做过的变灰
        if (item.getFinishNum() <= 0) {
            helper.setBackgroundRes(R.id.tv_book_mark, R.drawable.icon_book_mark);
        } else {
            helper.setBackgroundRes(R.id.tv_book_mark, R.drawable.icon_book_mark_gray);
        }
        //难度
        LinearLayout linStar = helper.getView(R.id.lin_star);
        int difficulty = 5;
        // Stars are indexed by the row's child count before each add. An easyType of 2 on an empty
        // row yields two solid then three grey stars, and an easyType of 5 or more makes all five
        // solid.
        for (int i = 0; i < difficulty; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
