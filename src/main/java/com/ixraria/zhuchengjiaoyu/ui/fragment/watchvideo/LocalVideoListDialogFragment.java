/*
 * Shows a right-side list of local course videos in a dialog, scrolls to the entry matching the
 * "name" argument, and hands a tapped item back to the host activity before closing. The host
 * activity becomes the callback on attach. findview must fill recyclerView in initData before
 * setAdapter builds the list from the "data" argument in initView.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.watchvideo;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.FullScreenLocalVideoListAdapter;
import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.calback.DialogBackListener;
import com.ixraria.zhuchengjiaoyu.ui.activity.basemain.BaseDialogFragment;

import java.util.List;

public class LocalVideoListDialogFragment extends BaseDialogFragment implements FullScreenLocalVideoListAdapter.IClickItem {

    private DialogBackListener<CourseVideoBean> backListener;
    private RecyclerView recyclerView;
    private LinearLayoutManager manager;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement DialogBackListener of CourseVideoBean; any other host
        // throws ClassCastException here.
        backListener =(DialogBackListener<CourseVideoBean>) activity;
    }

    @Override
    public void onStart() {
        // The window width multiplies before dividing, so it is not cut to zero: a 1920-pixel
        // width gives 1920*2=3840, then 3840/5=768, while 2/5 alone is 0 in integer math.
        super.onStart();
        //设置窗口属性
        mWindow.setGravity(Gravity.TOP | Gravity.END);
        //设置窗口动画
        mWindow.setWindowAnimations(R.style.RightDialog);
        //宽五分之二，高全屏显示
        mWindow.setLayout(mWidth * 2/5, mHeight);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.video_list_dialog_fragment_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        findview();
    }

    @Override
    protected void initView() {
        super.initView();
        setAdapter();
    }

    private void setAdapter() {
        // The unchecked cast assumes the caller put a serializable List of CourseVideoBean under
        // "data".
        List<CourseVideoBean> bean =(List<CourseVideoBean>) getArguments().getSerializable("data");
        manager=new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        FullScreenLocalVideoListAdapter allVideoListAdapter=new FullScreenLocalVideoListAdapter(getContext(),bean);
        recyclerView.setAdapter(allVideoListAdapter);
        allVideoListAdapter.setiClickItem(this);

        String name = getArguments().getString("name");
        allVideoListAdapter.setPlayName(name);
        int positionByName = allVideoListAdapter.getPositionByName(name);
        moveToPosition(positionByName);
    }

    /**
     * Rows above or below the visible window are jumped to with scrollToPosition, while a row
     * already on screen is scrolled so its top meets the list's top.
     */
    private void moveToPosition(int positionByName) {
        int firstPosition = manager.findFirstVisibleItemPosition();
        int lastPosition = manager.findLastVisibleItemPosition();
        if (positionByName <= firstPosition) {
            recyclerView.scrollToPosition(positionByName);//第一步：跳到指定位置可见
        } else if (positionByName <= lastPosition) {
            // Child views are indexed from the first visible row, so with rows 3 to 8 visible,
            // target 5 is child 2, and scrolling by its top offset lifts it to the top.
            int top = recyclerView.getChildAt(positionByName - firstPosition).getTop();//第一步：获取指定位置项距离起始位置的距离
            recyclerView.scrollBy(0, top);//第二步，滚动指定距离
        } else {
            recyclerView.scrollToPosition(positionByName);//第一步：跳到指定位置可见
        }
    }

    @Override
    public void clickItem(CourseVideoBean c, int p) {
        backListener.sure(c);
        dismiss();
    }

    private void findview() {
        recyclerView =(RecyclerView) findActivityViewById(R.id.recyclerView);
    }
}
