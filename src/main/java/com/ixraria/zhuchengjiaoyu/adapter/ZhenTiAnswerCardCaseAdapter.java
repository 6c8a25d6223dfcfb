/*
 * Lists numbered answer-card cells in a plain BaseAdapter, reusing each inflated view through its
 * tag holder. Every cell is reset to a plain look and then filled when its question's result is
 * nonzero. answerCard is stored but never read by getView.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.DoZhenTiBean;

import java.util.List;

public class ZhenTiAnswerCardCaseAdapter extends BaseAdapter {

    private Context context;
    private List<DoZhenTiBean> list;
    /**
     * Offset added to each position to form the displayed number. The constructor always
     * overwrites the -1 default.
     */
    private int radioNum = -1;
    private boolean answerCard = true;

    public ZhenTiAnswerCardCaseAdapter(Context context, List<DoZhenTiBean> list, int radioNum,
            boolean answerCard) {
        this.context = context;
        this.list = list;
        this.radioNum = radioNum;
        this.answerCard = answerCard;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyView myView;
        // A new view is inflated only when there is none to reuse. The holder stored as the tag
        // saves repeating findViewById on reused views.
        if (convertView == null) {
            myView = new MyView();
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.answer_card_item_layout, parent, false);
            myView.textView = convertView.findViewById(R.id.textview);
            convertView.setTag(myView);
        } else {
            myView = (MyView) convertView.getTag();
        }

        // For example, position 2 with radioNum 5 shows "8". The trailing empty-string
        // concatenation turns the int sum into text.
        myView.textView.setText(position + radioNum + 1 + "");
        myView.textView.setBackgroundResource(R.drawable.white_circle_bg);
        myView.textView.setTextColor(ContextCompat.getColor(context, R.color.c3));

        DoZhenTiBean zhenTiBean = list.get(position);


        // The plain look set just above is needed because reused views would otherwise keep the
        // fill from an earlier position.
        if (zhenTiBean.getResult() != 0) {
            myView.textView.setBackgroundResource(R.drawable.shape_bac_corners5_f8c078);
            myView.textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        return convertView;
    }

    private class MyView {
        private TextView textView;

    }
}
