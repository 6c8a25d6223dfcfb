/*
 * Lists the downloads still in progress and lets the user tick and delete them. Once the views are
 * found, setAdapter builds an OfflineCourseLoadingAdapter, registers this fragment as its callback
 * and loads the list; the fragment also registers itself with the host OffLineCourseActivity,
 * which switches edit mode through deleteDownloading. In edit mode the bottom bar and the
 * adapter's check images appear. The adapter reports back through chooseAllState when the
 * selection changes and noLoading when nothing is left, which swaps in the empty-data view. The
 * select-all control tracks its state only through its label text, so the label and its icon must
 * always be changed together.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.course.offlinecourse;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.lzy.okserver.download.DownloadTask;
import com.ixraria.zhuchengjiaoyu.MyApp;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.OfflineCourseLoadingAdapter;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseFragment;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.course.offlinecourse.OffLineCourseActivity;
import com.ixraria.zhuchengjiaoyu.util.Util;

/**
 * 描述：正在下载界面
 */

public class VideoDownloadingFragment extends BaseFragment implements OffLineCourseActivity.IDeleteDownloading, OfflineCourseLoadingAdapter.IClickAllState, View.OnClickListener {
    private RecyclerView content_rv;
    private RelativeLayout bottom_layout;
    private LinearLayout all_choose_layout;
    /**
     * Mirrors the last isShow value passed to deleteDownloading, so it is true while the bottom
     * delete bar is visible.
     */
    public boolean bottomShow = false;
    private ImageView select_img;
    private TextView choose_all_text, load_choosed_text;

    private OfflineCourseLoadingAdapter courseAdapter;
    /**
     * The grey box icon tinted orange, shown as the unchecked select-all image; it is built once
     * in initData and reused by every reset to "全选".
     */
    private Drawable drawable;

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(getContext())
                .contentView(R.layout.offline_course_fragment_content_layout)
                .emptyDataView(R.layout.empty_data_layout)
                .build();
        // The content layout is shown first; only noLoading replaces it with the empty-data view.
        statusLayoutManager.showContent();
    }

    @Override
    protected void initData() {
        super.initData();
        findView();
        // Falls back to the application context when the fragment has no context yet, so the icon
        // can still be loaded.
        drawable = ContextCompat.getDrawable(Optional.ofNullable(getContext()).orElse(MyApp.getApplication()), R.drawable.ic_box_gray);
        // mutate() runs before tinting so other drawables loaded from the same resource are not
        // tinted as well; if the drawable is null, Optional skips the tint and select_img gets
        // null below.
        Optional.ofNullable(drawable).map(Drawable::mutate).map(DrawableCompat::wrap).ifPresent(drawable -> DrawableCompat.setTint(drawable, Color.parseColor("#f58f46")));
        select_img.setImageDrawable(drawable);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initView() {
        super.initView();
        // setAdapter uses content_rv, which findView sets in initData, so this relies on initData
        // having run before initView.
        setAdapter();
        ((OffLineCourseActivity) getActivity()).setiDeleteDownloading(this);
    }

    @Override
    protected void setListener() {
        super.setListener();
        all_choose_layout.setOnClickListener(this);
        load_choosed_text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_choose_layout:
                // The label is the only record of the select-all state: "全选" means not everything
                // is selected, so a click selects all and changes the label to "取消"; any other
                // label reverses this.
                if (choose_all_text.getText().toString().equals("全选")) {
                    setAllChoose(R.drawable.ic_box_orange, "取消");
                    courseAdapter.setChooseAll(true);
                } else {
                    setAllChoose(drawable, "全选");
                    courseAdapter.setChooseAll(false);
                }
                break;
            case R.id.load_choosed_text:
                // With nothing ticked, only a toast is shown and no download is touched.
                if (courseAdapter.getChooseList().isEmpty()) {
                    Util.t(getContext(), "请勾选需要删除的视频");
                } else {
                    for (DownloadTask task : courseAdapter.getChooseList()) {
                        // Passing true to DownloadTask.remove also deletes the downloaded file,
                        // not just the task.
                        task.remove(true);
                    }
                    // Reloads the adapter's list after the removals so the deleted rows disappear.
                    courseAdapter.getLoadingList();
                }
                break;
        }

    }


    /**
     * Overload for the orange checked icon, which is used straight from its resource.
     */
    private void setAllChoose(@DrawableRes int resId, String text) {
        select_img.setImageResource(resId);
        choose_all_text.setText(text);
    }

    /**
     * Overload for the tinted unchecked drawable, which cannot be expressed as a resource id.
     */
    private void setAllChoose(Drawable drawable, String text) {
        select_img.setImageDrawable(drawable);
        choose_all_text.setText(text);
    }

    /**
     * Called by the host activity to enter or leave edit mode; entering always starts with nothing
     * selected.
     */
    @Override
    public void deleteDownloading(boolean isShow) {
        if (isShow) {
            bottom_layout.setVisibility(View.VISIBLE);
            setAllChoose(drawable, "全选");
            courseAdapter.setChooseAll(false);
        } else {
            bottom_layout.setVisibility(View.GONE);
        }
        bottomShow = isShow;
        courseAdapter.setShowChooseImg(isShow);
    }

    /**
     * The adapter callback is registered before getLoadingList, so the load can already report
     * back through chooseAllState or noLoading.
     */
    private void setAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        content_rv.setLayoutManager(linearLayoutManager);
        courseAdapter = new OfflineCourseLoadingAdapter(getContext());

        content_rv.setAdapter(courseAdapter);
        courseAdapter.setiClickAllState(this);
        courseAdapter.getLoadingList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter's registration when the fragment is destroyed.
        courseAdapter.unRegister();
    }

    /**
     * Called by the adapter so the select-all icon and label follow the current selection.
     */
    @Override
    public void chooseAllState(boolean allState) {
        if (allState) {
            setAllChoose(R.drawable.ic_box_orange, "取消");
        } else {
            setAllChoose(drawable, "全选");
        }
    }

    @Override
    public void noLoading() {
        statusLayoutManager.showEmptyData(R.drawable.img_no_data_box, "暂无缓存视频");
    }

    private void findView() {
        content_rv = findViewById(R.id.content_rv);
        bottom_layout = findViewById(R.id.bottom_layout);
        all_choose_layout = findViewById(R.id.all_choose_layout);
        select_img = findViewById(R.id.select_img);
        choose_all_text = findViewById(R.id.choose_all_text);
        load_choosed_text = findViewById(R.id.load_choosed_text);
        // The button label is set in code rather than taken from the layout.
        load_choosed_text.setText("删除已勾选");
    }

    @Override
    protected int titleLayoutId() {
        return 0;
    }

    @Override
    protected String titleString() {
        return null;
    }

    @Override
    public void clickItem(String key) {

    }
}
