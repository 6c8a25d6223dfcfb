/*
 * Shows question tags as toggleable TextViews and remembers the picked ones by position.
 * setClickPosition flips one position in the set and redraws. getView colours each cell from that
 * set. getChoose maps the set back to tag strings in the order they were first picked.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 提问的标签：点击选中或取消，可多选
 */
public class AskTagAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> tags;
    /**
     * Holds positions into tags. LinkedHashSet keeps insertion order and ignores duplicates.
     */
    private final Set<Integer> chosen = new LinkedHashSet<>();

    public AskTagAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    public void setClickPosition(int position) {
        // remove returns false when the position was not chosen, so one call toggles: clicking
        // position 2 twice leaves it unselected.
        if (!chosen.remove(position)) {
            chosen.add(position);
        }
        notifyDataSetChanged();
    }

    /**
     * 选中的标签，按选中的先后顺序
     */
    public List<String> getChoose() {
        List<String> list = new ArrayList<>();
        // Example: picking position 3 and then 0 gives [tags[3], tags[0]].
        for (int position : chosen) {
            list.add(tags.get(position));
        }
        return list;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public String getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(8, 16, 8, 16);
        view.setText(tags.get(position));
        boolean selected = chosen.contains(position);
        // Selected cells use white text on the select background; the others use colour c3 on the
        // normal background.
        view.setTextColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.c3));
        view.setBackgroundResource(selected ? R.drawable.popup_item_select_bg : R.drawable.popup_item_normal_bg);
        return view;
    }
}
