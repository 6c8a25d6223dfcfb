/*
 * Binds course video rows: a cover image loaded through GlideUtil, or a placeholder logo when
 * there is no URL, plus the title, presenter and play count.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.util.glide.GlideUtil;

import java.util.List;

public class VideoCourseAdapter extends BaseQuickAdapter<CourseVideoBean,BaseViewHolder> {

    public VideoCourseAdapter(@Nullable List<CourseVideoBean> data) {
        super(R.layout.video_course_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseVideoBean item) {
        // Both null and empty URLs fall back to the bundled gray logo.
        if (TextUtils.isEmpty(item.getVideoImgUrl())){
            helper.setImageResource(R.id.video_img, R.drawable.logo_gray);
        }else {
            GlideUtil.load(mContext,item.getVideoImgUrl(), (ImageView) helper.getView(R.id.video_img),null);
        }
        // Every text is set on each bind, so recycled rows never keep an old title.
        helper.setText(R.id.video_title_text, item.getVideoTitle());
        helper.setText(R.id.video_teacher_text,"主讲人：" + item.getVideoTeacher());
        helper.setText(R.id.video_play_num_text, "播放次数：" + item.getVideoPlayNum());
    }
}
