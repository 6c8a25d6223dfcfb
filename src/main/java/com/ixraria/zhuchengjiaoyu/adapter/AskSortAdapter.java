/*
 * Lists course types as plain TextViews for a popup, one row per AskSortDataBean showing its name.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.bean.AskSortDataBean;

import java.util.List;

/**
 * 提问的课程类型弹窗列表
 */
public class AskSortAdapter extends BaseAdapter {

    private final Context context;
    private final List<AskSortDataBean> list;

    public AskSortAdapter(Context context, List<AskSortDataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AskSortDataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the bean's id as the row id, so an item-click listener's id argument is the chosen
        // type's id rather than its position.
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is already a TextView. Padding is in raw pixels, not dp.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(32, 24, 32, 24);
        view.setText(list.get(position).getName());
        return view;
    }
}
