/*
 * Fills order rows with the user name, the amount, the first listed subject and a confirmed or
 * unconfirmed icon taken from each order bean.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.MyOrderBean;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderBean, BaseViewHolder> {

    public MyOrderAdapter(@Nullable List<MyOrderBean> data) {
        super(R.layout.my_order_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean item) {
        helper.setText(R.id.user_name_text, item.getUsername());
        // The amount is an int shown as plain digits with no unit.
        helper.setText(R.id.money_text, Integer.toString(item.getMoney()));
        helper.setText(R.id.user_name_text, item.getUsername());

        List<String> strings = item.getClassList();
        // A null or empty class list shows 无.
        if (strings != null && strings.size() != 0) {
            // The size is already above zero here, so the first subject always gets a trailing
            // ..., even when it is the only one.
            helper.setText(R.id.subject_text, strings.size() > 0 ? strings.get(0) + "..." : strings.get(0));
        } else {
            helper.setText(R.id.subject_text, "无");
        }

        // The icon is chosen on every bind, so a recycled row always shows the current order's
        // state.
        helper.setImageResource(R.id.sure_img, item.isSureOrNot() ? R.drawable.ic_confirmed_order : R.drawable.ic_unconfirmed_order);
    }
}
