/*
 * Lists downloadable database files with a formatted size, a download progress control and an
 * optional selection box. Each bind looks for the DownloadTask whose progress.extra1 bean has the
 * row's title and registers a ListDownloadListener, which writes the percentage back into the bean
 * and redraws the row. Taps go through the ChooseAllOrDownload callback. Tapping the progress
 * control starts a download or, once the file is finished, asks to delete it. Tapping the row
 * toggles selection while the boxes are shown and otherwise opens a finished file. chooseList
 * holds the selected beans, and only unfinished ones are ever added to it.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.DataBaseBean;
import com.ixraria.zhuchengjiaoyu.view.DownloadProgress;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DataBaseAdapter extends RecyclerView.Adapter {

  private Context context;
  private List<DataBaseBean> list;
  private List<DownloadTask> taskList = new ArrayList<>();

  private List<DataBaseBean> chooseList = new ArrayList<>();

  /**
   * While true, rows show their selection box and a tap selects the row instead of opening it.
   */
  private boolean show = false;

  public ChooseAllOrDownload chooseAllOrDownload;

  public DataBaseAdapter(Context context, List<DataBaseBean> list, List<DownloadTask> taskList) {
    this.context = context;
    this.list = list;
    this.taskList = taskList;
  }

  public void setTaskList(List<DownloadTask> list) {
    taskList = list;
    notifyDataSetChanged();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new MyView(LayoutInflater.from(context).inflate(R.layout.data_base_item_layout,parent,false));
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MyView myView = (MyView) holder;
    DataBaseBean bean = list.get(position);

    myView.title_text.setText(bean.getTitle());
    myView.size_text.setText(formetFileSize(bean.getSize()));
    // Progress is a percentage kept in the bean: 0 shows the not-started label, 100 the finished
    // state, and anything in between shows the bar at that value.
    int progress = bean.getProgress();
    if (progress == 0) {
      myView.download_progress.notStartOrWaiting("下载");
    } else if (progress == 100) {
      myView.download_progress.finish();
    } else {
      myView.download_progress.start(progress);
    }

    if (show) {
      myView.select_img.setVisibility(View.VISIBLE);
    } else {
      myView.select_img.setVisibility(View.GONE);
    }
    if (chooseList.contains(bean)) {
      myView.select_img.setImageResource(R.drawable.ic_box_orange);
    } else {
      myView.select_img.setImageResource(R.drawable.ic_box_gray);
    }

    if(position == 0) {
      myView.itemDivider.setVisibility(View.GONE);
    }

    // A task matches this row when the bean stored in its extra1 has the same title. The row then
    // shows the task's current status at once and gets later updates through the listener tagged
    // with that title.
    for (DownloadTask task : taskList) {
      DataBaseBean beanItem = (DataBaseBean) task.progress.extra1;
      if (beanItem!=null) {
        if (beanItem.getTitle().equals(bean.getTitle())) {
          task.register(new ListDownloadListener(bean.getTitle(), myView,bean));
          myView.refresh(task.progress);
        }
      }
    }
  }

  @Override public int getItemCount() {
    return list.size();
  }

  private class MyView extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

    private LinearLayout item_layout;
    private TextView title_text,size_text;
    private ImageView select_img;
    private DownloadProgress download_progress;
    private View itemDivider;

    public MyView(View itemView) {
      super(itemView);

      title_text = itemView.findViewById(R.id.title_text);
      size_text = itemView.findViewById(R.id.size_text);
      item_layout = itemView.findViewById(R.id.item_layout);
      select_img = itemView.findViewById(R.id.select_img);
      download_progress = itemView.findViewById(R.id.download_progress);

      item_layout.setOnClickListener(this);
      download_progress.setOnClickListener(this);
      title_text.setOnClickListener(this);
      title_text.setOnLongClickListener(this);

      itemDivider = itemView.findViewById(R.id.item_divider);
    }

    @Override public void onClick(View v) {
      switch (v.getId()) {
        case R.id.download_progress:
          // getLayoutPosition maps the tapped holder back to its current list index.
          clickDownloadBtn(getLayoutPosition());
          break;
        case R.id.item_layout:
        case R.id.title_text:
          // Passes this holder's box so the selection image can change without a rebind.
          clickItem(select_img,getLayoutPosition(), list.get(getLayoutPosition()).getProgress());
          break;
      }
    }

    @Override public boolean onLongClick(View v) {
      return true;
    }

    /**
     * Maps the task status to the control: 0 and 1 show the waiting label, 2 the percentage, 3 and
     * 4 the pause and error labels, and 5 the finished state; any other status leaves the control
     * unchanged.
     */
    public void refresh(Progress progress) {
      switch (progress.status) {
        case 0:
        case 1:
          download_progress.notStartOrWaiting("等待");
          break;
        case 2:
          // fraction runs from 0 to 1, so 0.456 becomes 45 after the int cast.
          download_progress.start((int) (progress.fraction * 100));
          break;
        case 3:
          download_progress.pauseOrError("继续");
          break;
        case 4:
          download_progress.pauseOrError("出错");
          break;
        case 5:
          download_progress.finish();
          break;
      }
    }
  }

  private class ListDownloadListener extends DownloadListener {

    private MyView myView;
    private DataBaseBean bean;

    public ListDownloadListener(Object tag, MyView myView, DataBaseBean bean) {
      super(tag);
      this.myView = myView;
      this.bean = bean;
    }

    @Override public void onStart(Progress progress) {
    }

    @Override public void onProgress(Progress progress) {
      // Reacts only when the tag is the same title object this bean returns. It keeps the bean's
      // percentage in step, so a later rebind shows the same value.
      if (tag == bean.getTitle()) {
        bean.setProgress((int) (progress.fraction*100));
        myView.refresh(progress);
      }
    }

    @Override public void onError(Progress progress) {
    }

    @Override public void onFinish(File file, Progress progress) {
      if (tag == bean.getTitle()) {
        bean.setProgress((int) (progress.fraction*100));
        myView.refresh(progress);
      }
    }

    @Override public void onRemove(Progress progress) {
    }
  }


  /**
   点击下载按钮

   如果已经下载完成,就弹出删除对话框,否则加入下载
   */
  private void clickDownloadBtn(int position) {
    DataBaseBean bean = list.get(position);
    if (bean.getProgress() == 100) {
      chooseAllOrDownload.showDeleteDialog(position);
    } else {
      addDownloadtask(bean);
    }
  }

  /**
   下载数据库文件
   */
  private void addDownloadtask(DataBaseBean bean) {
    // Wraps the single bean in a list so that a one-row tap uses the same download callback as a
    // batch.
    List<DataBaseBean> mlist = new ArrayList<>();
    mlist.add(bean);
    if (chooseAllOrDownload!=null) {
      chooseAllOrDownload.download(mlist);
    }
  }

  /**
   点击条目
   */
  private void clickItem(ImageView select_img, int position, int p) {
    if (show) {
      // Finished rows cannot be selected. The box image is swapped directly, and after each change
      // the host is told whether every row of list is selected.
      if (list.get(position).getProgress()!=100) {
        if (chooseList.contains(list.get(position))) {
          select_img.setImageResource(R.drawable.ic_box_gray);
          chooseList.remove(list.get(position));
        } else {
          select_img.setImageResource(R.drawable.ic_box_orange);
          chooseList.add(list.get(position));
        }
        if (chooseAllOrDownload != null) {
          chooseAllOrDownload.chooseAll(chooseList.size() == list.size());
        }
      }
    } else {
      // Outside selection mode, only a finished file opens, identified by its title.
      if (p == 100) {
        if (chooseAllOrDownload!=null) {
          chooseAllOrDownload.openDataBase(list.get(position).getTitle());
        }
      }
    }
  }

  public void setChooseAllOrDownload(ChooseAllOrDownload click) {
    chooseAllOrDownload = click;
  }

  /**
   设置选中状态
   */
  public void setChooseAll(boolean isChecked) {
    // The selection is rebuilt from empty; checking all adds every unfinished bean, and a full
    // rebind repaints every box.
    chooseList.clear();
    if (isChecked) {
      for (DataBaseBean bean : list) {
        if (bean.getProgress() != 100) {
          chooseList.add(bean);
        }
      }
    }
    notifyDataSetChanged();
  }

  /**
   清空选中列表
   */
  public void clearChooseList() {
    // Nothing is rebound here, so the boxes keep their old images until the next refresh.
    chooseList.clear();
  }

  public List<DataBaseBean> getChooseList() {
    // Returns the adapter's own list, so changes made by the caller alter the selection.
    return chooseList;
  }


  public void showOrHideChooseImg(boolean show) {
    this.show = show;
    notifyDataSetChanged();
  }

  /**
   下载的回调
   */
  public interface ChooseAllOrDownload{
    void chooseAll(boolean choose);

    void download(List<DataBaseBean> chooseList);

    void openDataBase(String path);

    void showDeleteDialog(int position);
  }


  /**
   格式化下载数据库文件大小
   */
  public String formetFileSize(long size) {
    // Each tier divides by a power of 1024 and keeps two decimals: 1536 gives "1.50K" and 5242880
    // gives "5.00M".
    DecimalFormat df = new DecimalFormat("#.00");
    String fileSizeString = "";
    if (size < 1024) {
      fileSizeString = df.format((double) size) + "B";
    } else if (size < 1048576) {
      fileSizeString = df.format((double) size / 1024) + "K";
    } else if (size < 1073741824) {
      fileSizeString = df.format((double) size / 1048576) + "M";
    } else {
      fileSizeString = df.format((double) size / 1073741824) + "G";
    }
    return fileSizeString;
  }

  private void showRestartDownloadDialog(DataBaseBean bean) {
  }
}
