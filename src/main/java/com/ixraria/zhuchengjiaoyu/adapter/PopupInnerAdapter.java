/*
 * Feeds one group's choices to the grid inside a PopupAdapter row and shows each bean's name. A
 * choice whose click flag is set is painted orange on the selected background, and the rest grey
 * on the normal background. Views are reused through a holder kept in the view's tag.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;

import java.util.List;

/**
 * Des：PopupAdapter  每一行里面的数据
 */

public class PopupInnerAdapter extends BaseAdapter {
    private Context context;
    private List<HomePopupBean.HomeInnerBean> list;
    /**
     * Starts at -1 and is set by setClickPosition; styling in getView follows each bean's own flag
     * instead.
     */
    private int clickPosition = -1;

    /**
     * Index of the owning group row in the outer list.
     */
    private int rvPosition;/**第几个*/

    public PopupInnerAdapter(Context context, List<HomePopupBean.HomeInnerBean> list,int rvPosition) {
        this.context = context;
        this.list = list;
        this.rvPosition=rvPosition;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id stays tied to an item only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyView myView = null;
        // A recycled view carries its holder in its tag, which saves the findViewById lookup. A
        // new view is inflated without attaching and then tagged.
        if (convertView == null) {
            myView = new MyView();
            convertView = LayoutInflater.from(context).inflate(R.layout.home_popup_item_layout, parent, false);
            myView.textView = convertView.findViewById(R.id.textView);
            convertView.setTag(myView);
        } else {
            myView = (MyView) convertView.getTag();
        }

        myView.textView.setText(list.get(position).getName());

        // Both branches set colour and background, so a recycled view never keeps a previous
        // item's selection look.
        if (list.get(position).isClick()) {
            myView.textView.setTextColor(Color.parseColor("#ed9b38"));
            myView.textView.setBackgroundResource(R.drawable.popup_item_select_bg);
        } else {
            myView.textView.setTextColor(Color.parseColor("#666666"));
            myView.textView.setBackgroundResource(R.drawable.popup_item_normal_bg);
        }

        return convertView;
    }

    public class MyView {
        private TextView textView;
    }

    /**
     * Records the position and redraws every cell.
     */
    public void setClickPosition(int position) {
        this.clickPosition = position;
        notifyDataSetChanged();
    }

}
