/*
 * Flattens a list of groups, each with its own sub-items, into one RecyclerView where a group row
 * is followed by its sub-item rows only while that group is expanded. groupItemStatus holds one
 * expanded flag per group, and getItemCount and getItemStatusByPosition both walk it to map a flat
 * position to a group index and a sub-item index. notifyNewData swaps in new groups and keeps the
 * previous list, so that expansion can carry over to groups that are equal to old ones. Row clicks
 * flip a group's flag and send insert or remove notifications for just that group's sub-item rows.
 * Subclasses supply the view holders, the binding and the click callbacks.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixraria.zhuchengjiaoyu.bean.DataTree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class SecondaryListAdapter<G, S, GVH extends RecyclerView.ViewHolder, SVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One flag per entry of dataTrees, at the same index; true means the group's sub-items take up
     * rows. It is rebuilt on every new data set.
     */
    protected List<Boolean> groupItemStatus = new ArrayList<>();
    protected List<DataTree<G, S>> dataTrees = new ArrayList<>();
    /**
     * Snapshot of the list that was shown before the latest notifyNewData. It is read only to
     * restore expansion state.
     */
    protected List<DataTree<G, S>> prevDataTrees = new ArrayList<>();

    public void notifyNewData(List<DataTree<G, S>> groups) {
        setDataTrees(groups);
    }

    private void setDataTrees(List<DataTree<G, S>> dataTrees) {

        // 旧数据转为prevDataTrees
        prevDataTrees.clear();
        // The old list must be copied out before dataTrees is cleared, because initGroupItemStatus
        // compares the new groups against it.
        prevDataTrees.addAll(this.dataTrees);

        this.dataTrees.clear();
        this.dataTrees.addAll(dataTrees);
        groupItemStatus.clear();
        // Flags are rebuilt only after dataTrees holds the new groups, since their count sets the
        // flag count.
        initGroupItemStatus(groupItemStatus);

        notifyDataSetChanged();
    }

    /**
     * Starts every group collapsed, then copies isExpanding from an equal group in prevDataTrees.
     * Restoring happens only when the first group item is a DataTree.GroupItem; an empty list
     * keeps no flags.
     */
    protected void initGroupItemStatus(List<Boolean> groupItemStatus) {
        int size = dataTrees.size();
        for (int i = 0; i < size; i++) {
            groupItemStatus.add(false);
        }

        // 如果组不是GroupItem类型,则直接返回
        if (dataTrees.isEmpty() || !DataTree.GroupItem.class.isInstance(dataTrees.get(0).getGroupItem()))
            return;

        // 这里如果preTrees有,说明扩展状态过换,则用preTress的展开状态
        for (int i = 0; i < dataTrees.size(); i++) {
            for (DataTree<G, S> prevDataTree : prevDataTrees) {
                if (dataTrees.get(i).getGroupItem().equals(prevDataTree.getGroupItem())) {

                    boolean prevExpandStatus = ((DataTree.GroupItem) prevDataTree.getGroupItem()).isExpanding();
                    ((DataTree.GroupItem) dataTrees.get(i).getGroupItem()).setExpanding(prevExpandStatus);
                    groupItemStatus.set(i, prevExpandStatus);

                    // The first equal previous group wins; later duplicates are not consulted.
                    break;
                }
            }
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case ItemStatus.VIEW_TYPE_GROUPITEM:
                viewHolder = groupItemViewHolder(parent);
                break;
            case ItemStatus.VIEW_TYPE_SUBITEM:
                viewHolder = subItemViewHolder(parent);
                break;
            // Any view type other than the group type gets a sub-item holder.
            default:
                viewHolder = subItemViewHolder(parent);
                break;
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final ItemStatus itemStatus = getItemStatusByPosition(position);
        // The bound holder and its click listener keep this position's ItemStatus and group, so a
        // click acts on the group the row held when it was bound.
        final DataTree<G, S> dt = dataTrees.get(itemStatus.getGroupItemIndex());

        if (itemStatus.getViewType() == ItemStatus.VIEW_TYPE_GROUPITEM) {

            onGroupItemBindViewHolder(holder, itemStatus.getGroupItemIndex());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clickGroupItemIndex = itemStatus.getGroupItemIndex();

                    // The callback is given the state before the toggle: false when the group is
                    // about to expand, true when it is about to collapse.
                    if (!groupItemStatus.get(clickGroupItemIndex)) {
                        onGroupItemClick(false, (GVH) holder, clickGroupItemIndex);
                        // The flag is set before the notify call so that getItemCount already
                        // counts, or no longer counts, the sub-item rows. They sit directly after
                        // the group row.
                        groupItemStatus.set(clickGroupItemIndex, true);
                        notifyItemRangeInserted(holder.getAdapterPosition() + 1, dt.getSubItems().size());
                    }
                    else {
                        onGroupItemClick(true, (GVH) holder, clickGroupItemIndex);

                        groupItemStatus.set(clickGroupItemIndex, false);
                        notifyItemRangeRemoved(holder.getAdapterPosition() + 1, dt.getSubItems().size());
                    }
                }
            });
        }
        else if (itemStatus.getViewType() == ItemStatus.VIEW_TYPE_SUBITEM) {
            // 绑定SubItemViewHolder
            onSubItemBindViewHolder(holder, itemStatus.getGroupItemIndex(), itemStatus.getSubItemIndex());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubItemClick((SVH) holder, itemStatus.getGroupItemIndex(), itemStatus.getSubItemIndex());
                }
            });
        }
    }


    @Override
    public final int getItemCount() {
        // With no flags, which is the case before any data is set, the list is empty.
        if (groupItemStatus.isEmpty()) return 0;
        int itemCount = 0;
        for (int i = 0; i < dataTrees.size(); i++) {
            if (groupItemStatus.get(i)) itemCount += dataTrees.get(i).getSubItems().size() + 1;
            else itemCount++;
        }
        return itemCount;
    }

    @Override
    public final int getItemViewType(int position) {
        return getItemStatusByPosition(position).getViewType();
    }

    /**
     * Walks the groups while adding 1 for each group row plus its sub-item count when it is
     * expanded. Example: group 0 expanded with 2 sub-items and group 1 collapsed gives rows 0 to
     * 3. Position 2 passes group 0 (count becomes 3), then at index 1 finds count 3 > 2, so the
     * row is group 0, sub-item 2 - (3 - 2) = 1. Position 3 matches count 3, so it is group 1.
     */
    private ItemStatus getItemStatusByPosition(int position) {
        ItemStatus itemStatus = new ItemStatus();
        int count = 0;
        int index = 0;

        for (; index < groupItemStatus.size(); index++) {
            if (count == position) {
                itemStatus.setViewType(ItemStatus.VIEW_TYPE_GROUPITEM);
                itemStatus.setGroupItemIndex(index);
                break;
            }
            else if (count > position) {
                itemStatus.setViewType(ItemStatus.VIEW_TYPE_SUBITEM);
                itemStatus.setGroupItemIndex(index - 1);
                itemStatus.setSubItemIndex(position - (count - dataTrees.get(index - 1).getSubItems().size()));
                break;
            }
            else {
                count++;
                if (groupItemStatus.get(index)) count += dataTrees.get(index).getSubItems().size();
            }
        }
        // The loop ran past the last group without a match, so the position lies among the last
        // group's sub-items.
        if (index >= groupItemStatus.size()) {
            itemStatus.setViewType(ItemStatus.VIEW_TYPE_SUBITEM);
            itemStatus.setGroupItemIndex(index - 1);
            itemStatus.setSubItemIndex(position - (count - dataTrees.get(index - 1).getSubItems().size()));
        }
        return itemStatus;
    }

    /**
     * Result of a position lookup. For group rows subItemIndex keeps its default of -1.
     */
    private static class ItemStatus implements Serializable {

        public static final int VIEW_TYPE_GROUPITEM = 0;
        public static final int VIEW_TYPE_SUBITEM = 1;

        private int viewType;
        private int groupItemIndex = 0;
        private int subItemIndex = -1;

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public ItemStatus() {
        }

        public int getGroupItemIndex() {
            return groupItemIndex;
        }

        public void setGroupItemIndex(int groupItemIndex) {
            this.groupItemIndex = groupItemIndex;
        }

        public int getSubItemIndex() {
            return subItemIndex;
        }

        public void setSubItemIndex(int subItemIndex) {
            this.subItemIndex = subItemIndex;
        }
    }


    // ===========抽象方法======================//
    /**
     * 组数据的ViewHolder
     *
     * @param parent
     * @return
     */
    public abstract GVH groupItemViewHolder(ViewGroup parent);

    /**
     * 子数据的ViewHolder
     *
     * @param parent
     * @return
     */
    public abstract SVH subItemViewHolder(ViewGroup parent);

    /**
     * 组数据绑定实际VH数据
     *
     * @param holder
     * @param groupItemIndex
     */
    public abstract void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex);

    /**
     * 子数据绑定实际VH数据
     *
     * @param holder
     * @param groupItemIndex
     * @param subItemIndex
     */
    public abstract void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex, int subItemIndex);

    /**
     * 当组数据被点击
     *
     * @param isExpand
     * @param holder
     * @param groupItemIndex
     */
    public abstract void onGroupItemClick(boolean isExpand, GVH holder, int groupItemIndex);

    /**
     * 当子数据被点击
     *
     * @param holder
     * @param groupItemIndex
     * @param subItemIndex
     */
    public abstract void onSubItemClick(SVH holder, int groupItemIndex, int subItemIndex);
}
