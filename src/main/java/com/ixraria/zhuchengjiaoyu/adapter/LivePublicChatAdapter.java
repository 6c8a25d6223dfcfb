/*
 * Binds chat entries into one of three row layouts chosen by each entry's item type:
 * item_chat_public for 0, item_chat_me for 1 and item_chat_flower for 2. Every type shows the
 * entry's day and time.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.ChatEntity;

import java.util.List;

public class LivePublicChatAdapter extends BaseMultiItemQuickAdapter<ChatEntity, BaseViewHolder> {

    /**
     * Each addItemType pairs a ChatEntity item type with a layout, and the base adapter inflates
     * the layout matching getItemType.
     */
    public LivePublicChatAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_chat_public);
        addItemType(1, R.layout.item_chat_me);
        addItemType(2, R.layout.item_chat_flower);

    }

    @Override
    protected void convert(BaseViewHolder helper, ChatEntity item) {
        // The time string must contain a space. Its first part goes to tv_day and its second to
        // tv_time, so a value "A B" shows A and B, while a value with no space fails at times[1].
        String[] times = item.getTime().split(" ");
        helper.setText(R.id.tv_day, times[0]);
        helper.setText(R.id.tv_time, times[1]);
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.tv_content, item.getMsg());
                helper.setText(R.id.tv_name, item.getUserName());
                break;
            case 1:
                helper.setText(R.id.tv_name, item.getUserName());
                helper.setText(R.id.tv_content, item.getMsg());

                break;
            // Type 2 sets only the name; no message text is bound for this layout.
            case 2:
                helper.setText(R.id.tv_name, item.getUserName());
                break;

        }
    }
}
