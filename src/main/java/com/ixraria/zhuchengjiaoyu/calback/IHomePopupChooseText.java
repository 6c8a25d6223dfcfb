/*
 * onTextChosen passes an int type together with the chosen item's id and name strings.
 */
package com.ixraria.zhuchengjiaoyu.calback;

/**
 * 筛选弹窗选中一项
 */
public interface IHomePopupChooseText {
    void onTextChosen(int type, String id, String name);
}
