// Stand-in for flowlayout-lib's TagFlowLayout (com.zhy.view.flowlayout): tags in a flow layout; a tap
// toggles the tag's selection, then tells the listener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Each adapter change rebuilds every tag view; a tap flips the position in the adapter's shared
 * selection set, re-marks all children, then calls the listener, whose return value is ignored;
 * getSelectedList returns copies.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        changeAdapter();
    }

    public Set<Integer> getSelectedList() {
        return adapter == null ? new HashSet<>() : new HashSet<>(adapter.getPreCheckedList());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void changeAdapter() {
        removeAllViews();
        TagAdapter raw = adapter;
        for (int i = 0; i < raw.getCount(); i++) {
            View tag = raw.getView(this, i, raw.getItem(i));
            final int position = i;
            tag.setOnClickListener(v -> {
                Set<Integer> selected = adapter.getPreCheckedList();
                if (!selected.remove(position)) selected.add(position);
                refreshStates();
                if (onTagClickListener != null) onTagClickListener.onTagClick(v, position, this);
            });
            addView(tag);
        }
        refreshStates();
    }

    private void refreshStates() {
        Set<Integer> selected = adapter.getPreCheckedList();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(selected.contains(i));
            if (selected.contains(i)) adapter.onSelected(i, child);
            else adapter.unSelected(i, child);
        }
    }
}
