/*
 * Builds a filter popup window that lists the given items in a RecyclerView and reports the chosen
 * item through a callback. initPopup inflates the layout, picks a PopupAdapter constructor from
 * type and backGroundType, and registers this object as the adapter's click handler; clickItem
 * then forwards the choice and dismisses the popup.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.PopupAdapter;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.calback.IHomePopupChooseText;
import com.ixraria.zhuchengjiaoyu.view.HomePopupWin;

import java.util.List;

public class HomePopupUtil implements PopupAdapter.IClickItem {
    /**
     * Both fields are overwritten on every initPopup call, so a click from an earlier popup's
     * adapter reports to the newest callback and dismisses only the newest popup.
     */
    private HomePopupWin homePopoup;
    private IHomePopupChooseText chooseText;

    /**
     * 筛选条件POP
     */
    public HomePopupWin initPopup(Context context, List<HomePopupBean> homePopupBeans,
         IHomePopupChooseText chooseText){
        return initPopup(context,homePopupBeans,chooseText,0,0);
    }

    /**
     * 筛选条件POP
     */

    public HomePopupWin initPopup(Context context, List<HomePopupBean> homePopupBeans,
                                  IHomePopupChooseText chooseText, int type, int backGroundType){
        this.chooseText = chooseText;
        homePopoup = new HomePopupWin();
        View view = LayoutInflater.from(context).inflate(R.layout.home_popup_layout, null);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Vertical scrolling is turned off on the list's layout manager, so the list itself never
        // scrolls.
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        PopupAdapter popupAdapter;
        // The adapter is chosen by value: type 1 with backGroundType 2 uses the four-argument
        // constructor, type 1 with 0 the three-argument one, and type 0 always the two-argument
        // one, whatever backGroundType is; the shorter initPopup passes 0 and 0.
        if (type > 0){
            if (backGroundType > 0){
                popupAdapter = new PopupAdapter(context,homePopupBeans,type,backGroundType);
            }else{
                popupAdapter = new PopupAdapter(context,homePopupBeans,type);
            }

        }else{
            popupAdapter = new PopupAdapter(context,homePopupBeans);
        }
        recyclerView.setAdapter(popupAdapter);
        homePopoup.setContentView(view);
        popupAdapter.setIClickItem(this);
        return homePopoup;
    }

    @Override
    public void clickItem(int type,String id,String name) {
       // The callback is told first, then the window is dismissed; either step is skipped when its
       // field is null.
       if (chooseText != null)  chooseText.onTextChosen(type,id,name);
       if (homePopoup != null) homePopoup.dismiss();
    }
}
