/*
 * Lists collected chapter-exercise folders with a plain RecyclerView adapter. Each row binds a
 * folder's title and finished count from the list given to the constructor.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.CollectionFolderDataBean;
import com.ixraria.zhuchengjiaoyu.view.BaseViewHolder;

import java.util.List;

public class CollectFolderChapterExerciseAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CollectionFolderDataBean> data;

    public CollectFolderChapterExerciseAdapter(Context context,List<CollectionFolderDataBean> data){
        this.context=context;
        this.data=data;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.collect_folder_choose_test_item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder=(BaseViewHolder)holder;
        baseViewHolder.setText(R.id.title_text,data.get(position).getTitle());
        // The finished count is concatenated with an empty string so that it is passed to setText
        // as text.
        baseViewHolder.setText(R.id.all_subject_num_text,data.get(position).getFinishNum()+"");

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Removes the entry from the list given to the constructor, so getItemCount drops by one. The
     * method posts no change notification itself.
     */
    public void removeItem(int position){
        data.remove(position);
    }
}
