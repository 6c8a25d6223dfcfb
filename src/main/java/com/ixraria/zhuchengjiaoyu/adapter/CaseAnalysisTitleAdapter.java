/*
 * Lists the title parts of a case-analysis question, showing per row either an image loaded from
 * the picture domain plus its path, or a line of text.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.ImageTitleBean;
import com.ixraria.zhuchengjiaoyu.util.glide.GlideUtil;

import java.util.List;

public class CaseAnalysisTitleAdapter extends BaseQuickAdapter<ImageTitleBean, BaseViewHolder> {

    private String imageDomain;

    public CaseAnalysisTitleAdapter(@Nullable List<ImageTitleBean> data, String pictureDomain) {
        super(R.layout.item_case_analysis_titile, data);
        imageDomain = pictureDomain;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageTitleBean item) {
        TextView tv = helper.getView(R.id.tv_content);
        ImageView imageView = helper.getView(R.id.iv_pic);

        // An image takes precedence, and the title is hidden even when present. If both values are
        // empty, neither view's visibility is changed.
        if (!TextUtils.isEmpty(item.getImg())) {
            tv.setVisibility(View.GONE);
            GlideUtil.load(mContext, imageDomain + item.getImg(), imageView, null);
        } else if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_content, item.getTitle());
            imageView.setVisibility(View.GONE);
        }

        // Taps on the image reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.iv_pic);
    }

}
