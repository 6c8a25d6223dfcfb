/*
 * Shows offline videos in two tabs, cached and caching, and lets the user switch either tab into a
 * delete edit mode from the action bar. Storage read and write permissions are requested during
 * view setup. The two fragments and their pager adapter are created only once all permissions are
 * granted, while a denial shows the empty-data view. Each fragment registers through
 * setiDeleteDownloaded or setiDeleteDownloading, and an action-bar tap forwards the edit-mode flag
 * to the fragment on screen. A visible delete icon means not editing, and visible cancel text
 * means editing.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.course.offlinecourse;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.ViewPageAdapter;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.fragment.course.offlinecourse.VideoDownloadedFragment;
import com.ixraria.zhuchengjiaoyu.ui.fragment.course.offlinecourse.VideoDownloadingFragment;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class OffLineCourseActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, OnPermissionResultListener, OnRetryListener {
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private ImageView delete_img;
    private TextView cacle_text;

    /**
     * Set by the fragments through the setters below; onClick dereferences them, so the current
     * page's fragment must have registered before the action area is tapped.
     */
    public IDeleteDownloaded iDeleteDownloaded;
    public IDeleteDownloading iDeleteDownloading;

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.offline_course_content_layout)
                .emptyDataView(R.layout.empty_data_layout)
                .loadingView(R.layout.loading_data_layout)
                .onRetryListener(this)
                .build();
        statusLayoutManager.showContent();
    }

    @Override
    protected String titleString() {
        return "离线课程";
    }

    @Override
    protected void initData() {
        super.initData();
        fingView();
    }

    @Override
    protected void initView() {
        super.initView();
        //权限申请
        getPermission();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Starts outside edit mode, with the icon shown and the cancel text hidden. These views
        // are assigned in fingView, so this must run after initData.
        delete_img.setVisibility(View.VISIBLE);
        delete_img.setImageResource(R.drawable.ic_delete_white);
        cacle_text.setVisibility(View.GONE);
        cacle_text.setText("取消");
        View action_constraint_layout = findViewById(R.id.action_constraint_layout);
        action_constraint_layout.setOnClickListener(this);
        action_constraint_layout.setVisibility(View.VISIBLE);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tapping while the icon is visible enters edit mode for the current page and swaps the
        // icon for the text; page 0 is the cached tab, and any other index is the caching tab.
        // Tapping while the text is visible leaves edit mode and swaps back. Only the fragment on
        // screen is told, so the other tab keeps its own state.
        switch (v.getId()) {
            case R.id.action_constraint_layout:
                if (delete_img.getVisibility() == View.VISIBLE) {
                    //进入编辑模式
                    if (viewPager.getCurrentItem() == 0) {
                        iDeleteDownloaded.deleteDownloaded(true);
                    } else {
                        iDeleteDownloading.deleteDownloading(true);
                    }
                    delete_img.setVisibility(View.GONE);
                    cacle_text.setVisibility(View.VISIBLE);
                } else if (cacle_text.getVisibility() == View.VISIBLE) {
                    //退出编辑模式
                    if (viewPager.getCurrentItem() == 0) {
                        iDeleteDownloaded.deleteDownloaded(false);
                    } else {
                        iDeleteDownloading.deleteDownloading(false);
                    }
                    delete_img.setVisibility(View.VISIBLE);
                    cacle_text.setVisibility(View.GONE);
                }
                break;
        }
    }

    /*获取权限的动作*/
    private void getPermission() {
        new RTPermission.Builder()
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .start(this, this);
    }


    @Override
    public void onAllGranted(String[] permissions) {
        // The fragments and the adapter are built only here, so without every permission granted
        // the pager stays empty.
        initFragment();
        setAdapter();
    }

    @Override
    public void onDeined(String[] permissions) {
        // If any permission is denied, the pager has no adapter; retrying from the empty view asks
        // again through onRetry.
        Util.t(this, "获取内存读取权限失败");
        statusLayoutManager.showEmptyData(R.drawable.img_no_data_box, "暂无缓存视频");
    }

    /*设置viewpage*/
    private void setAdapter() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        statusLayoutManager.showContent();

    }

    /**
     * The order of the adds fixes page indexes: 0 is VideoDownloadedFragment and 1 is
     * VideoDownloadingFragment, and the casts in onPageSelected and the index checks in onClick
     * rely on this. Titles are added in the same order so each tab label matches its page.
     */
    private void initFragment() {
        VideoDownloadedFragment fragment1 = new VideoDownloadedFragment();
        VideoDownloadingFragment fragment2 = new VideoDownloadingFragment();
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);

        titleList.add("已缓存");
        titleList.add("正在缓存");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Re-syncs the action bar with the newly shown page: a page whose bottomShow is true is
        // treated as being in edit mode and gets the cancel text, otherwise the delete icon. For
        // example, leaving the cached tab in edit mode for an idle caching tab restores the icon.
        if (position == 0) {
            if (((VideoDownloadedFragment) fragmentList.get(position)).bottomShow) {
                hideOrShow(false);
            } else {
                hideOrShow(true);
            }
        } else {
            if (((VideoDownloadingFragment) fragmentList.get(position)).bottomShow) {
                hideOrShow(false);
            } else {
                hideOrShow(true);
            }
        }
    }

    /**
     * true shows the delete icon for the non-editing state; false shows the cancel text for the
     * editing state.
     */
    private void hideOrShow(boolean isShow) {
        if (isShow) {
            delete_img.setVisibility(View.VISIBLE);
            cacle_text.setVisibility(View.GONE);
        } else {
            delete_img.setVisibility(View.GONE);
            cacle_text.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setiDeleteDownloaded(IDeleteDownloaded iDeleteDownloaded) {
        this.iDeleteDownloaded = iDeleteDownloaded;
    }

    public void setiDeleteDownloading(IDeleteDownloading iDeleteDownloading) {
        this.iDeleteDownloading = iDeleteDownloading;
    }

    private void fingView() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewPager);
        delete_img = findViewById(R.id.action_image_view);
        cacle_text = findViewById(R.id.action_text_view);
    }

    public interface IDeleteDownloaded {
        //传入editMode模式
        void deleteDownloaded(boolean editMode);
    }

    public interface IDeleteDownloading {
        //传入editMode模式
        void deleteDownloading(boolean editMode);
    }

    @Override
    public void onRetry() {
        //点击重试权限的获取
        getPermission();
    }
}
