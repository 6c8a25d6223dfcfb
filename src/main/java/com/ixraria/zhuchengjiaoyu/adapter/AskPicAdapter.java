/*
 * Feeds an AbsListView, such as a grid, with square image cells built in code, one per path
 * string. Each getView call builds a fresh cell instead of reusing convertView. It loads the image
 * with Glide and wires a click callback and an optional delete button. The delete button edits the
 * caller's list directly, so that list is shared and changed in place.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * 图片九宫格：点击图片回调 onItemClick；canDelete 时每张图右上角可删除；isLocal 时按本地文件加载，否则按网址
 */
public class AskPicAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<String> paths;
    private final OnItemClickListener listener;
    private final boolean canDelete;
    private final boolean isLocal;

    public AskPicAdapter(Context context, List<String> paths, OnItemClickListener listener, boolean canDelete, boolean isLocal) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
        this.canDelete = canDelete;
        this.isLocal = isLocal;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public String getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FrameLayout cell = new FrameLayout(context);
        // 85 dp converted to pixels; at density 2.0 the cell is 170 px square.
        int size = (int) (85 * context.getResources().getDisplayMetrics().density);
        cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String path = paths.get(position);
        // A local path is wrapped in a File; otherwise the string is loaded as a URL.
        Glide.with(context).load(isLocal ? new File(path) : path).into(image);
        // The position is captured when the cell is built. After a deletion, notifyDataSetChanged
        // makes the view ask for cells again with current positions.
        image.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, position);
        });
        if (canDelete) {
            TextView delete = new TextView(context);
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            // Black at alpha 0x80, about half transparent. The padding below is in raw pixels.
            delete.setBackgroundColor(0x80000000);
            delete.setPadding(12, 0, 12, 0);
            delete.setOnClickListener(v -> {
                // Removes the entry from the caller's own list, so the owner sees the shorter list
                // without any callback.
                paths.remove(position);
                notifyDataSetChanged();
            });
            cell.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return cell;
    }
}
