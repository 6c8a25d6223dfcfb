/*
 * Lists the stem parts of a case-analysis question, where each part may carry an image path, a
 * title, or both, and each view is shown only when its value is non-empty. Image paths are joined
 * to the picture domain and loaded with GlideUtil, and taps on the image go to the item-child
 * click listener.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.ImageTitleBean;
import com.ixraria.zhuchengjiaoyu.util.glide.GlideUtil;

import java.util.List;

public class CaseAnalysisStemAdapter extends BaseQuickAdapter<ImageTitleBean, BaseViewHolder> {

    @BindView(R.id.tv_content)
    TextView tv;
    @BindView(R.id.iv_pic)
    ImageView imageView;

    private String imageDomain;

    public CaseAnalysisStemAdapter(@Nullable List<ImageTitleBean> data, String pictureDomain) {
        super(R.layout.item_case_analysis_stem, data);
        imageDomain = pictureDomain;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Binding targets the adapter's own fields, so each newly created holder rebinds them.
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageTitleBean item) {
        // the bound fields point to the last created holder; use the views of this holder
        tv = helper.getView(R.id.tv_content);
        imageView = helper.getView(R.id.iv_pic);
        // Hides both views first so a recycled row does not keep the previous part's image or
        // text.
        tv.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(item.getImg())) {
            imageView.setVisibility(View.VISIBLE);
            GlideUtil.load(mContext, imageDomain + item.getImg(), imageView, null);
        }

        if (!TextUtils.isEmpty(item.getTitle())) {
            tv.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_content, item.getTitle());
        }

        helper.addOnClickListener(R.id.iv_pic);
    }

}
