/*
 * Shows a popup made of titled groups, each row holding a grid of choices driven by a
 * PopupInnerAdapter over that group's data list. Selection lives in the beans' click flags and is
 * shared across every group. The constructor makes sure one choice is flagged. A grid tap clears
 * all flags, flags the tapped bean, rebinds every row and reports the choice to the IClickItem
 * listener. Optional constructor arguments cap the grid's visible rows and set its column count.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.MaxHeightGridView;

import java.util.List;

public class PopupAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<HomePopupBean> list;
    /**
     * Receives the id, name and short name of a tapped choice. It can be set directly or through
     * setIClickItem; while it is null, taps only change the selection.
     */
    public IClickItem iClickItem;
    //最大可见行数
    private int maxVisibleRowCount;
    //列数 默认3列
    private int columnCount;

    public PopupAdapter(Context context, List<HomePopupBean> list) {
        this.context = context;
        this.list = list;
        //设置选中状态
        boolean anyMatch = Stream.of(list)
                .flatMap(value -> Stream.of(value.getDataList()))
                .map(HomePopupBean.HomeInnerBean::isClick)
                .anyMatch(value -> value);
        // If no choice in any group is flagged, the first choice of the first non-empty group is
        // flagged. With every group empty, nothing is selected.
        if (!anyMatch) {
            //默认选中第一项

            Stream.of(list).flatMap(value -> Stream.of(value.getDataList())).findFirst().ifPresent(bean -> {
                bean.setClick(true);
            });
        }

    }

    /**
     * Leaves columnCount at 0, which onBindViewHolder treats as three columns.
     */
    public PopupAdapter(Context context, List<HomePopupBean> data, int maxVisibleRowCount) {
        this(context, data);
        this.maxVisibleRowCount = maxVisibleRowCount;
    }

    public PopupAdapter(Context context, List<HomePopupBean> data, int maxVisibleRowCount,int columnCount) {
        this(context, data, maxVisibleRowCount);
        this.columnCount=columnCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_item_layout, viewGroup, false);
        return new MyView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MyView myView = (MyView) viewHolder;
        List<HomePopupBean.HomeInnerBean> dataList = list.get(position).getDataList();

        myView.title_text.setText(list.get(position).getType());
        // The first matching keyword decides the icon, so a type containing two keywords gets the
        // earlier branch's icon.
        if (list.get(position).getType().contains("建工")) {
            myView.titleImage.setImageResource(R.drawable.ic_construction_type);
        } else if (list.get(position).getType().contains("医药")) {
            myView.titleImage.setImageResource(R.drawable.ic_medicine_type);
        } else if (list.get(position).getType().contains("科目")) {
            myView.titleImage.setImageResource(R.drawable.ic_subject);
        } else if (list.get(position).getType().contains("定位")) {
            myView.titleImage.setImageResource(R.drawable.ic_position_gray);
        } else if (list.get(position).getType().contains("全部地区")) {
            myView.titleImage.setImageResource(R.drawable.ic_region_gray);
        }

        // A new inner adapter is built on every bind, so it always reads the current click flags
        // after notifyDataSetChanged.
        PopupInnerAdapter popupInnerAdapter = new PopupInnerAdapter(context, dataList, position);
        myView.gridview.setAdapter(popupInnerAdapter);

        myView.gridview.setOnItemClickListener((parent, view, innerPositon, id) -> {
            //设置选中状态
            for (int i = 0; i < list.size(); i++) {
                List<HomePopupBean.HomeInnerBean> homeInnerBeanList = list.get(i).getDataList();
                for (int j = 0; j < homeInnerBeanList.size(); j++) {
                    //全部设为未选中状态
                    homeInnerBeanList.get(j).setClick(false);
                }
            }

            HomePopupBean.HomeInnerBean bean = dataList.get(innerPositon);
            bean.setClick(true);
            notifyDataSetChanged();

            if (iClickItem != null) {
                iClickItem.clickItem(bean.getId(), bean.getName(), bean.getShortName());
            }

        });
        //设置最大行数
        if (maxVisibleRowCount > 0) {
            int height = Util.dip2px(context, 28);
            int verticalSpacing = myView.gridview.getVerticalSpacing();
            myView.gridview.setMaxHeight(height * maxVisibleRowCount + verticalSpacing * (maxVisibleRowCount - 1));
            myView.gridview.invalidate();
        }


        // A column count of zero or less falls back to three.
        myView.gridview.setNumColumns(columnCount <= 0 ? 3 : columnCount);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class MyView extends RecyclerView.ViewHolder {
        private TextView title_text;
        private MaxHeightGridView gridview; //最大高度的GridView
        private ImageView titleImage;

        public MyView(View itemView) {
            super(itemView);
            title_text = itemView.findViewById(R.id.title_text);
            titleImage = itemView.findViewById(R.id.title_image);
            gridview = itemView.findViewById(R.id.gridview);
        }


    }

    public void setIClickItem(IClickItem iClickItem) {
        this.iClickItem = iClickItem;
    }

    public interface IClickItem {
        void clickItem(int id, String content, String shortName);
    }

}
