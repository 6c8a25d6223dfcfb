/*
 * Pairs a group header of type K with its list of V items, keeping both by reference, so changes
 * made through either reference show in both places. The nested header types add an expand flag
 * and title-based identity.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分组列表的一组：组头和组内的子项
 */
public class DataTree<K, V> implements Serializable {
    private K groupItem;
    private List<V> subItems;

    public DataTree(K groupItem, List<V> subItems) {
        this.groupItem = groupItem;
        this.subItems = subItems;
    }

    public K getGroupItem() {
        return groupItem;
    }

    public List<V> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<V> subItems) {
        this.subItems = subItems;
    }

    /**
     * 可以展开、收起的组头
     */
    public static class GroupItem implements Serializable {
        private boolean expanding;

        public boolean isExpanding() {
            return expanding;
        }

        public void setExpanding(boolean expanding) {
            this.expanding = expanding;
        }
    }

    /**
     * 只有标题的组头，标题相同即为同一组
     */
    public static class SimpleGroupItem extends GroupItem {
        private final String title;

        public SimpleGroupItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object o) {
            // The expanding flag is ignored here: headers titled "A" are equal whether expanded or
            // not, and a null title equals only another null title.
            return o instanceof SimpleGroupItem && java.util.Objects.equals(title, ((SimpleGroupItem) o).title);
        }

        @Override
        public int hashCode() {
            // A null title hashes to 0, which matches equals, so equal headers always share a
            // hash.
            return title == null ? 0 : title.hashCode();
        }
    }
}
