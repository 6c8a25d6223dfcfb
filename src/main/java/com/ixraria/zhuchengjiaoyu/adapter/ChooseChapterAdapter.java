/*
 * Shows chapters as expandable groups, with their sections as sub-rows; each row has a progress
 * bar, a done/total count and a correctness rate. setData keeps the tree in chapterList for
 * binding and also hands it to notifyNewData. Expansion is tracked in two places: fatherOpenList
 * holds the titles of open groups and drives the plus/minus icon, and each group bean carries an
 * expanding flag. When data is replaced, initGroupItemStatus copies that flag forward from
 * prevDataTrees. Taps on sub-rows go out through IClickItem with their group and child positions.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.ChooseChapterBean;
import com.ixraria.zhuchengjiaoyu.bean.DataTree;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ChooseChapterAdapter extends SecondaryListAdapter<ChooseChapterBean, ChooseChapterBean, ChooseChapterAdapter.GroupItemViewHolder, ChooseChapterAdapter.SubItemViewHolder> {

    /**
     * Same tree as the one passed to notifyNewData. The bind and click methods index into it by
     * group and child position.
     */
    private List<DataTree<ChooseChapterBean, ChooseChapterBean>> chapterList = new ArrayList<>();
    /**
     * Set the first time initGroupItemStatus sees non-empty data, so only that first load opens
     * the first group automatically.
     */
    private boolean isReInitialized;
    /**
     * Titles of expanded groups. Because the set is keyed by title, groups with equal titles share
     * one icon state.
     */
    private Set<String> fatherOpenList = new HashSet<>();
    private Context context;
    public IClickItem iClickItem;

    public ChooseChapterAdapter(Context context){
        this.context=context;
    }

    public void setData(List<DataTree<ChooseChapterBean, ChooseChapterBean>> data){
        chapterList=data;
        notifyNewData(data);
    }

    @Override
    public GroupItemViewHolder groupItemViewHolder(ViewGroup parent) {
        return new GroupItemViewHolder(LayoutInflater.from(context).inflate(R.layout.choose_chapter_father_item_layout,parent,false));
    }

    @Override
    public SubItemViewHolder subItemViewHolder(ViewGroup parent) {
        return new SubItemViewHolder(LayoutInflater.from(context).inflate(R.layout.choose_chapter_child_item_layout,parent,false));
    }

    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder groupHolder, int groupPosition) {
        GroupItemViewHolder holder=(GroupItemViewHolder)groupHolder;
        ChooseChapterBean chapterBean=chapterList.get(groupPosition).getGroupItem();
        holder.father_name_text.setText(chapterBean.getTitle());
        // The bar's maximum is the total number of questions and its progress is the number
        // finished.
        holder.progress.setMax(chapterBean.getTotalNum());
        holder.progress.setProgress(chapterBean.getFinishNum());
        holder.correct_num_text.setText(String.format(Locale.getDefault(),"%d/%d",chapterBean.getFinishNum(),chapterBean.getTotalNum()));
        // The rate divides correct by finished in integer arithmetic: 7 correct out of 9 done
        // gives 700/9 = 77 and "正确率77%". When nothing is finished, the rate is shown as 0% and no
        // division takes place.
        if(chapterBean.getFinishNum()!=0){
            holder.correct_rate_text.setText(String.format(Locale.getDefault(),"正确率%d%%",chapterBean.getCorrectNum()*100/chapterBean.getFinishNum()));
        }else{
            holder.correct_rate_text.setText("正确率0%");
        }

        // The icon is read from fatherOpenList on each bind, so a reused holder shows minus for an
        // open group and plus for a closed one.
        if(fatherOpenList.contains(chapterBean.getTitle())){
            holder.ivIcon.setImageResource(R.drawable.reduce);
        }else{
            holder.ivIcon.setImageResource(R.drawable.add);

        }



    }

    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder subHolder, int groupPosition, int childPosition) {
        SubItemViewHolder holder=(SubItemViewHolder)subHolder;
        ChooseChapterBean chapterBean=chapterList.get(groupPosition).getSubItems().get(childPosition);
        holder.child_name_text.setText(chapterBean.getTitle());
        holder.progress.setMax(chapterBean.getTotalNum());
        holder.progress.setProgress(chapterBean.getFinishNum());
        holder.correct_num_text.setText(String.format(Locale.getDefault(),"%d/%d",chapterBean.getFinishNum(),chapterBean.getTotalNum()));
        // Same rate formula and zero guard as the group row.
        if(chapterBean.getFinishNum()!=0){
            holder.correct_rate_text.setText(String.format(Locale.getDefault(),"正确率%d%%",chapterBean.getCorrectNum()*100/chapterBean.getFinishNum()));
        }else{
            holder.correct_rate_text.setText("正确率0%");
        }

        holder.relContent.setBackgroundResource(R.drawable.shape_corners10_white_bg);


    }

    @Override
    public void onGroupItemClick(boolean isExpand, GroupItemViewHolder itemHolder, int groupPosition) {
        String fatherItemTitle= chapterList.get(groupPosition).getGroupItem().getTitle();
        ChooseChapterBean chapterBean=chapterList.get(groupPosition).getGroupItem();
        // When isExpand is true, the group is treated as open before the tap, so the tap closes
        // it. The icon, the title set and the bean flag change together, and they must stay in
        // step for initGroupItemStatus to restore the state.
        if (isExpand) {
            itemHolder.ivIcon.setImageResource(R.drawable.add);
            fatherOpenList.remove(fatherItemTitle);
            chapterBean.setExpanding(false);
        } else {
            itemHolder.ivIcon.setImageResource(R.drawable.reduce);
            fatherOpenList.add(fatherItemTitle);
            chapterBean.setExpanding(true);

        }
    }

    @Override
    public void onSubItemClick(SubItemViewHolder viewHolder, int groupPosition, int childPosition) {
        // With no listener set, taps on sub-rows are ignored.
        if (iClickItem!=null) {
            iClickItem.clickItem(groupPosition,childPosition);
        }
    }

    public void setiClickItem(IClickItem iClickItem){
        this.iClickItem=iClickItem;
    }

    @Override
    protected void initGroupItemStatus(List<Boolean> groupStatus) {
        // Adds one false entry per group in dataTrees, so each group starts closed unless a step
        // below changes it.
        groupStatus.addAll(Stream.generate(() -> false).limit(dataTrees.size()).collect(Collectors.toList()));
        if(!chapterList.isEmpty()){
            // On the first non-empty load only, group 0 is opened in all three places: the title
            // set, the bean flag and the status list.
            if(!isReInitialized){
                isReInitialized=true;
                fatherOpenList.add(chapterList.get(0).getGroupItem().getTitle());
                chapterList.get(0).getGroupItem().setExpanding(true);
                groupStatus.set(0, true);
            }

        }

        // Runs after the first-load step, so flags from earlier data take precedence over it. For
        // each new group equal to an earlier one, the earlier expanding flag is copied over.
        // indexOf finds the first equal group, so with duplicate groups the status is written at
        // the first one's index.
        for (DataTree<ChooseChapterBean, ChooseChapterBean> dataTree : dataTrees) {
            for (DataTree<ChooseChapterBean, ChooseChapterBean> dataTree1 : prevDataTrees) {
                if (dataTree.getGroupItem().equals(dataTree1.getGroupItem())) {
                    boolean expanding = dataTree1.getGroupItem().isExpanding();
                    dataTree.getGroupItem().setExpanding(expanding);
                    groupStatus.set(dataTrees.indexOf(dataTree), expanding);
                    break;
                }
            }
        }

    }

    /**
     * Caches the group row's icon, title, count, rate and progress views.
     */
    public static class GroupItemViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivIcon;
        private TextView father_name_text,correct_num_text,correct_rate_text;
        private ProgressBar progress;

        public GroupItemViewHolder(View itemView) {
            super(itemView);
            ivIcon=itemView.findViewById(R.id.iv_icon);
            father_name_text=itemView.findViewById(R.id.father_name_text);
            correct_num_text=itemView.findViewById(R.id.correct_num_text);
            correct_rate_text=itemView.findViewById(R.id.correct_rate_text);
            progress=itemView.findViewById(R.id.progress);
        }
    }

    /**
     * Caches the sub-row's container, title, count, rate and progress views.
     */
    public static class SubItemViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout relContent;
        private TextView child_name_text,correct_num_text,correct_rate_text;
        private ProgressBar progress;

        public SubItemViewHolder(View itemView) {
            super(itemView);
            relContent=itemView.findViewById(R.id.rel_content);
            child_name_text=itemView.findViewById(R.id.child_name_text);
            correct_num_text=itemView.findViewById(R.id.correct_num_text);
            correct_rate_text=itemView.findViewById(R.id.correct_rate_text);
            progress=itemView.findViewById(R.id.progress);
        }
    }


    /**
     * Receives the group and child positions of a tapped sub-row.
     */
    public interface IClickItem{
        void clickItem(int groupPosition,int childPosition);
    }



}
