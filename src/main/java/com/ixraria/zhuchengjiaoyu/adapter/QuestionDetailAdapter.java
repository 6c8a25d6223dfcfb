/*
 * Renders a question thread as a list in which each entry is a student question or a teacher
 * answer, chosen by its DisplayType value. The matching layout block is shown and the other
 * hidden. A per-type routine then fills the time, name, title, message, round avatar and an image
 * grid. Tapping the grid opens a full-screen preview of all the entry's images. Entries of any
 * other type keep their block visibility untouched and get no text.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.QuestionDetailBean;
import com.ixraria.zhuchengjiaoyu.imageselector.PreviewActivity;
import com.ixraria.zhuchengjiaoyu.imageselector.entry.Image;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailAdapter extends BaseQuickAdapter<QuestionDetailBean, BaseViewHolder> {

    private Activity mActivity;
    public QuestionDetailAdapter(@Nullable List<QuestionDetailBean> data, Activity activity) {
        super(R.layout.item_question_detail, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionDetailBean item) {
        // setGone with true makes the view visible and with false makes it gone. So a student
        // entry shows line_question and hides line_answer, and a teacher entry does the reverse.
        switch(item.getType()){
            case DisplayType.STUDENT:
                helper.setGone(R.id.line_answer, false);
                helper.setGone(R.id.line_question, true);
                displayQuestion(helper, item);
                break;
            case DisplayType.TEACHER:
                helper.setGone(R.id.line_answer, true);
                helper.setGone(R.id.line_question, false);
                displayAnswer(helper, item);
                break;
            default:
                break;
        }
    }

    private void displayQuestion(BaseViewHolder helper, QuestionDetailBean item){

        // Dashes in the date become dots, so yyyy-MM-dd shows as yyyy.MM.dd. The {<!--;} token in
        // the title and description turns into a line break.
        helper.setText(R.id.detail_qst_time_text, item.getCreateDate().replace("-", ".").trim());
        helper.setText(R.id.detail_qst_name_text, item.getUserName().trim());
        helper.setText(R.id.user_title_text, item.getTitle().replace("{<!--;}", "\n").trim());
        helper.setText(R.id.detail_qst_msg_text, item.getDescribe().replace("{<!--;}", "\n").trim());
        // The title is visible only for the entry at layout position 0 or below, that is the first
        // row; later question entries hide it.
        helper.setGone(R.id.user_title_text, helper.getLayoutPosition() <= 0);

        // The avatar is cropped to a circle, with a placeholder while loading and a failure image
        // if the load fails.
        RequestOptions options =
                new RequestOptions()
                        .placeholder(R.drawable.ic_loading_rectangle)
                        .error(R.drawable.ic_loading_fail_rectangle)
                        .circleCrop();
        Glide.with(mActivity).load(item.getHeadPortraitUrl())
                .apply(options)
                .into((ImageView) helper.getView(R.id.detail_qst_head_image));

        //题目图片
        GridView gridview = helper.getView(R.id.detail_qst_grid);
        List<String> relatedImage = item.getRelatedImage();
        // Each path is wrapped as an Image for the preview screen. The list is built before the
        // grid so the click lambda can pass a copy to PreviewActivity, starting at the tapped
        // position.
        List<Image> imageList = Stream.of(relatedImage)
                .map(path -> new Image(path, 0, path, true))
                .collect(Collectors.toList());

        // An empty image list hides the grid; otherwise a new AskPicAdapter over the raw paths is
        // attached.
        if (relatedImage.isEmpty()) {
            gridview.setVisibility(View.GONE);
        } else {
            gridview.setVisibility(View.VISIBLE);
            AskPicAdapter imgAdapter = new AskPicAdapter(mActivity, relatedImage, (v, position) -> {
                        PreviewActivity.openActivity(mActivity, new ArrayList<>(imageList), position, false, false);
            }, false, false);
            gridview.setAdapter(imgAdapter);
        }
    }

    private void displayAnswer(BaseViewHolder helper, QuestionDetailBean item){
        helper.setText(R.id.detail_ans_time_text, item.getCreateDate().replace("-", ".").trim());
        helper.setText(R.id.detail_ans_name_text, item.getUserName().trim());
        helper.setText(R.id.user_title_text_copy, item.getTitle().replace("{<!--;}", "\n").trim());
        helper.setText(R.id.detail_ans_msg_text, item.getDescribe().replace("{<!--;}", "\n").trim());
        // In answer entries the copied title field is always hidden.
        helper.setGone(R.id.user_title_text_copy, false);

        RequestOptions options =
                new RequestOptions()
                        .placeholder(R.drawable.ic_loading_rectangle)
                        .error(R.drawable.ic_loading_fail_rectangle)
                        .circleCrop();
        Glide.with(mActivity).load(item.getHeadPortraitUrl())
                .apply(options)
                .into((ImageView) helper.getView(R.id.detail_ans_head_image));

        //回答图片
        GridView gridview = helper.getView(R.id.detail_ans_grid);
        List<String> relatedImage = item.getRelatedImage();
        List<Image> imageList = Stream.of(relatedImage)
                .map(path -> new Image(path, 0, path, true))
                .collect(Collectors.toList());

        if (relatedImage.isEmpty()) {
            gridview.setVisibility(View.GONE);
        } else {
            gridview.setVisibility(View.VISIBLE);
            AskPicAdapter imgAdapter = new AskPicAdapter(mActivity, relatedImage, (v, position) -> {
                PreviewActivity.openActivity(mActivity, new ArrayList<>(imageList), position, false, false);
            }, false, false);
            gridview.setAdapter(imgAdapter);
        }
    }


    /**
     * Values matched against QuestionDetailBean.getType in convert: 1 renders the question block
     * and 2 the answer block.
     */
    public interface DisplayType{
        int STUDENT = 1;
        int TEACHER = 2;
    }
}
