/*
 * Lists downloaded videos. Each row's title, progress colour and icon come from a status number
 * that setItemState maps to a colour and an icon. convert picks the status: a positive isPlaying
 * value is used directly; otherwise progress 0 uses media_status and any other progress means
 * watched (1). A title equal to playVideo overrides the status with 2. setPlayVideo stores the
 * title and redraws all rows.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;

import java.util.List;

//已下载视频
public class WatchLocalVideoAdapter extends BaseQuickAdapter<CourseVideoBean, BaseViewHolder> {

    /**
     * Title of the video being played. convert calls equals on it for rows that are not playing,
     * so it must be set before such rows are bound.
     */
    private String playVideo;

    public WatchLocalVideoAdapter(@Nullable List<CourseVideoBean> data) {
        super(R.layout.item_wacth_video_local, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseVideoBean item) {
        helper.setText(R.id.title_text, item.getVideoTitle());
        helper.setText(R.id.teacher_text, "已观看至:" + item.getProgress() + "%");
        // A positive playing value wins outright, and the playVideo title match is not checked.
        if (item.getIsPlaying() > 0){
            setItemState(item.getIsPlaying(),helper);
        }else {
            if (item.getProgress() == 0){
                setItemState(item.getMedia_status(), helper);
            }else {
                setItemState(1, helper);//已观看
            }
            if (playVideo.equals(item.getVideoTitle())){
                setItemState(2, helper);
            }
        }
    }

    /**
     *  通过名字寻找 position;
     * @param name
     * @return
     */
    public int getPositionByName(String name){
        // Returns the index of the first item with this title. An unknown name gives 0, which
        // cannot be told apart from a match on the first item.
        for (int i = 0; i < getData().size(); i++) {
            if (name.equals(getData().get(i).getVideoTitle())) {
                return i;
            }
        }
        return 0;
    }

    public void setPlayVideo(String playVideo) {
        this.playVideo = playVideo;
        notifyDataSetChanged();
    }

    public void setItemState(int status,BaseViewHolder helper) {
        // Status 0 uses itemTextColor, 1 uses color999, and any other value uses cf48a3f.
        int color = (status == 0 ? R.color.itemTextColor : status == 1 ? R.color.color999 : R.color.cf48a3f);
        helper.setTextColor(R.id.title_text, ContextCompat.getColor(mContext, color));
        helper.setTextColor(R.id.teacher_text, ContextCompat.getColor(mContext, color));
        switch (status){
            case 0:
                helper.setImageResource(R.id.title_img, R.drawable.ic_video_play_no);
                break;
            case 1:
                helper.setImageResource(R.id.title_img, R.drawable.ic_video_played);
                break;
            case 2:
                helper.setImageResource(R.id.title_img, R.drawable.ic_pause);
                break;
            // Statuses 2 and 3 show the same pause icon.
            case 3:
                helper.setImageResource(R.id.title_img, R.drawable.ic_pause);
                break;
            case 4:
                helper.setImageResource(R.id.title_img, R.drawable.ic_playing);
                break;
            // Unknown statuses leave the icon as it was, which on a recycled row is the icon from
            // its previous item.
            default:
                break;
        }
    }
}
