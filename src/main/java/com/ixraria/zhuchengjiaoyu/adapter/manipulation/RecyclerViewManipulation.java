/*
 * Contract for a list with a header: add or clear content items of type T, and insert a header of
 * type H.
 */
package com.ixraria.zhuchengjiaoyu.adapter.manipulation;

import java.util.List;

/**
 * 带表头的列表：内容项 T，表头 H，表尾 F
 */
public interface RecyclerViewManipulation<T, H, F> {
    void insertContainerItems(List<T> items);

    void deleteContainerItems();

    void insertHeaderItem(H header);
}
