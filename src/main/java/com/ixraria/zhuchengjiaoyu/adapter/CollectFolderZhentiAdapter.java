/*
 * Binds collected past-paper entries, each with bookmark and title text and a five-star difficulty
 * row built in code. The wording of its counts depends on the bank type and on whether the folder
 * holds wrong or collected questions. The close icon is registered as a child click, so taps on it
 * reach the adapter's child-click listener.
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
import com.ixraria.zhuchengjiaoyu.bean.CollectionFolderDataBean;

import java.util.List;

public class CollectFolderZhentiAdapter extends BaseQuickAdapter<CollectionFolderDataBean, BaseViewHolder> {

    public CollectFolderZhentiAdapter(@Nullable List<CollectionFolderDataBean> data) {
        super(R.layout.collect_folder_zhenti_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionFolderDataBean item) {
        // The holder is kept out of recycling, so the star images added below are not reused for
        // other rows.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_book_mark, item.getHeadLine());
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setVisible(R.id.tv_paper_name, false);
        LinearLayout starLinearLayout = helper.getView(R.id.lin_star);

        // Adds five images with 1dp side margins. A filled star is used while the layout's child
        // count is below easyType, so easyType 3 on an empty layout gives three filled stars and
        // then two gray ones. The count includes children already in the layout, and once it
        // reaches five, new images get no drawable.
        for (int i = 0; i < 5; i++) {
            ImageView img = new ImageView(mContext);
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(img.getLayoutParams());
            layoutParams.setMargins(ConvertUtils.dp2px(1), 0, ConvertUtils.dp2px(1), 0);
            img.setLayoutParams(layoutParams);
            if (starLinearLayout.getChildCount() < item.getEasyType()) {
                img.setImageResource(R.drawable.star_five);
            } else if (starLinearLayout.getChildCount() < 5) {
                img.setImageResource(R.drawable.star_five_gray);
            }
            starLinearLayout.addView(img);
        }

        // Type 1 shows the number of people who tried the paper and "done of total" wording. Type
        // 2 shows the paper's total number of questions. Any other type leaves both texts as they
        // were. A getType value of 1 selects the wrong-answer wording, and any other value selects
        // the collected wording.
        if (item.getTopicBankType() == 1) {
            helper.setText(R.id.tv_paper_person, "试做人数：" + item.getViewers());
            helper.setText(R.id.tv_paper_collection, new StringBuilder().append("已").append(item.getType() == 1 ? "做错" : "收藏").append(item.getFinishNum()).append("题/共").append(item.getTopicNum()).append("题").toString());
        } else if (item.getTopicBankType() == 2) {
            helper.setText(R.id.tv_paper_person, "试卷总题数：" + item.getTopicNum() + "题");
            helper.setText(R.id.tv_paper_collection, new StringBuilder().append(item.getType() == 1 ? "做错" : "收藏").append("总题数：").append(item.getFinishNum()).append("题").toString());
        }
        helper.addOnClickListener(R.id.iv_close);
    }
}
