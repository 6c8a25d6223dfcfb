/*
 * Shows the options of one question as rows and styles each one by whether its key was chosen and,
 * in analysis mode, whether it is correct. The constructor splits the bean's answer on "|" into
 * options, each written as a key, a full-width period and the text. It reads the chosen and
 * correct keys from comma-separated strings. A tap reports the option's first character through
 * IClickIetm, and setChooseList replaces the selection and rebinds all rows.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.DoZhenTiBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoZhenTiAdapter extends RecyclerView.Adapter{

    private Context context;
    private DoZhenTiBean bean;
    private List<String> answerList;
    private boolean showAnalysis;
    private List<String> chooseList = new ArrayList<>();
    private List<String> correctList = new ArrayList<>();

    public DoZhenTiAdapter(Context context,DoZhenTiBean bean,boolean showAnalysis){
        this.context = context;
        this.bean = bean;
        this.showAnalysis = showAnalysis;
        if (bean!=null) {
            // split takes a regex in which | means alternation, so it is escaped; e.g. "A．x|B．y"
            // gives two options, and a user answer of "A,B" gives keys A and B.
            answerList = Arrays.asList(bean.getAnswer().split("\\|"));
            if (!TextUtils.isEmpty(bean.getUserAnswer())) {
                for (String answer:bean.getUserAnswer().split(",")) {
                    chooseList.add(answer);
                }
            }
            if(showAnalysis) {
                // correctList is filled only in analysis mode, so outside it no option can get the
                // correct style.
                correctList = Arrays.asList(bean.getRightAnswer().split(","));
            }
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.answer_item_layout,parent,false);
        return new MyView(view);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyView myView = (MyView) holder;
        try {
            myView.checkBox.setText(answerList.get(position).split("．")[0]);
            // An option without the full-width period makes index 1 throw; the row then shows a
            // toast and is left unstyled.
            myView.answer_text.setText(answerList.get(position).split("．")[1]);
            // Subject type 1 uses 15sp text and type 2 uses 13sp; other types keep the layout's
            // size.
            if (bean.getSubjectType() == 1) {
                myView.answer_text.setTextSize(15);
            }else if (bean.getSubjectType() == 2) {
                myView.answer_text.setTextSize(13);

            }
        } catch (Exception e) {
            ToastUtils.showLong("题目不合法");
            return;
        }

        String answer = answerList.get(position);
        if (!TextUtils.isEmpty(answer)&&answer.length()>0) {
            // The key is the option's first character. Chosen keys get style 1 and all others get
            // style 3. In analysis mode the correct style is applied last, so a correct option
            // shows style 2 even when it was chosen.
            String sub = answer.substring(0, 1);
            if (chooseList.contains(sub)) {
                setTextCss(1,myView.checkBox);
            } else {
                setTextCss(3,myView.checkBox);
            }
            if (showAnalysis) {
                if (chooseList.contains(sub)) {
                    setTextCss(1,myView.checkBox);
                }
                if (correctList.contains(sub)) {
                    setTextCss(2,myView.checkBox);
                }
            }
        }
    }

    @Override public int getItemCount() {
        return answerList.size();
    }

    private class MyView extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView answer_text;
        private CheckBox checkBox;

        public MyView(View itemView) {
            super(itemView);
            checkBox=itemView.findViewById(R.id.ck_answer);
            answer_text=itemView.findViewById(R.id.answer_text);
            itemView.setOnClickListener(this);
        }

        @Override public void onClick(View v) {
            String answer = answerList.get(getLayoutPosition());
            if (!TextUtils.isEmpty(answer)&&answer.length()>0&&iClickIetm!=null) {
                iClickIetm.clickItem(answer.substring(0,1));
            }
        }
    }

    public void setChooseList(List<String> chooseList){
        this.chooseList.clear();
        // Copies the keys into the adapter's own list, so the caller's list is not kept.
        this.chooseList.addAll(chooseList);
        notifyDataSetChanged();
    }

    public IClickIetm iClickIetm;

    public void setiClickIetm(IClickIetm iClickIetm) {
        this.iClickIetm = iClickIetm;
    }

    public interface IClickIetm{
        void clickItem(String str);
    }

    /**
     * Style 1 marks a chosen option, 2 a correct one and 3 an unselected one; any other id changes
     * nothing.
     */
    public void setTextCss(int id, TextView textView){
        switch (id){
            case 1:
                textView.setBackgroundResource(R.drawable.shape_bac_corners3_f8c078);
                textView.setTextColor(ContextCompat.getColor(context,R.color.white));
                break;
            case 2:
                textView.setBackgroundResource(R.drawable.shape_bac_corners3_c87b4d6);
                textView.setTextColor(ContextCompat.getColor(context,R.color.white));
                break;
            case 3:
                textView.setBackgroundResource(R.drawable.shape_border_corners3_graybfc2c8);
                textView.setTextColor(ContextCompat.getColor(context,R.color.c3));
                break;
        }
    }
}
