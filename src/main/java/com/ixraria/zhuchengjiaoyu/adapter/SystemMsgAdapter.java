/*
 * Binds system messages to rows with a title, a time reformatted to minutes, colours by read
 * state, and a checkbox icon. The isShow flag controls whether the checkbox view is shown in every
 * row. isAllCheck reports whether nothing is left to select.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.SystemMsgBean;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class SystemMsgAdapter extends BaseQuickAdapter<SystemMsgBean, BaseViewHolder> {
    /**
     * Passed to setGone as the visibility for select_img: true shows the checkbox, false hides it.
     */
    boolean isShow = false;

    public SystemMsgAdapter(@Nullable List<SystemMsgBean> data) {
        super(R.layout.system_msg_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMsgBean item) {
        helper.setText(R.id.title_text, item.getTitle());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // The time is parsed as seconds-precision text and printed without seconds. A value that
        // does not match the pattern parses to null.
        helper.setText(R.id.content_text, String.format(Locale.getDefault(),"时间：%s",sdf2.format(sdf.parse(item.getTime(),new ParsePosition(0)))));
        helper.setTextColor(R.id.title_text, ContextCompat.getColor(mContext,item.isReadOrNot()? R.color.color999:R.color.itemTextColor));
        helper.setTextColor(R.id.title_text, ContextCompat.getColor(mContext,item.isReadOrNot()? R.color.color999:R.color.c6));
        helper.setGone(R.id.select_img,isShow);
        helper.setImageResource(R.id.select_img,item.isCheck()? R.drawable.ic_box_orange:R.drawable.ic_box_gray);
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Redraws every row so each checkbox picks up the new visibility.
     */
    public void setShow(boolean show) {
        isShow = show;
        notifyDataSetChanged();
    }

    /**
     * A message counts as done when it is checked or already read. The method returns false at the
     * first unread unchecked message. An empty list gives true.
     */
    public boolean isAllCheck(){
        //可全选的条目为未选中且未读的条目，若有无效条目，视为被选中的
        boolean allCheck = true;
        for (SystemMsgBean msgBean:getData()){
            if (!msgBean.isCheck() && !msgBean.isReadOrNot()){
                allCheck = false;
                break;
            }
        }
        return allCheck;
    }
}
