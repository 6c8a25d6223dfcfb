/*
 * Shows a right-side list of course videos, scrolls to the one matching the "id" argument, and
 * turns a tapped item into a playable address for the host activity. A video with a non-empty
 * OkDownload tag path is returned at once with that local path. Otherwise a loading dialog is
 * shown, the server is asked for the media URL, and the parsed address and duration go back before
 * the list closes. recyclerView is looked up in initData and must be set before setAdapter runs in
 * initView.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.watchvideo;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;

import com.lzy.okserver.OkDownload;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.FullScreenVideoListAdapter;
import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.calback.VideoDialogBackListener;
import com.ixraria.zhuchengjiaoyu.ui.activity.basemain.BaseDialogFragment;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoListDialogFragment extends BaseDialogFragment implements FullScreenVideoListAdapter.IClickItem{

    private VideoDialogBackListener backListener;
    private RecyclerView recyclerView;
    private LinearLayoutManager manager;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement VideoDialogBackListener or this cast throws
        // ClassCastException.
        backListener =(VideoDialogBackListener) activity;
    }

    @Override
    public void onStart() {
        // Width is mWidth*2/5 in integer math, so a width of 1080 gives 432.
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
        List<CourseVideoBean> bean =(List<CourseVideoBean>) getArguments().getSerializable("data");
        manager=new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        FullScreenVideoListAdapter allVideoListAdapter=new FullScreenVideoListAdapter(getContext(),bean);
        recyclerView.setAdapter(allVideoListAdapter);
        allVideoListAdapter.setiClickItem(this);

        // A missing "id" defaults to 0, which goes both to setPosition and to the id lookup.
        int id = getArguments().getInt("id", 0);
        allVideoListAdapter.setPosition(id);
        int positionById = allVideoListAdapter.getPositionById(id);
        moveToPosition(positionById);
    }

    /**
     * Same three cases as the local list: a row above or below the visible window is jumped to
     * with scrollToPosition, and an on-screen row is scrolled by its top offset, with the child
     * index counted from the first visible row.
     */
    public void moveToPosition(int n) {
        int firstPosition = manager.findFirstVisibleItemPosition();
        int lastPosition = manager.findLastVisibleItemPosition();
        if (n <= firstPosition) {
            recyclerView.scrollToPosition(n);//第一步：跳到指定位置可见
        } else if (n <= lastPosition) {
            int top = recyclerView.getChildAt(n - firstPosition).getTop();//第一步：获取指定位置项距离起始位置的距离
            recyclerView.scrollBy(0, top);//第二步，滚动指定距离
        } else {
            recyclerView.scrollToPosition(n);//第一步：跳到指定位置可见
        }
    }

    @Override
    public void clickItem(CourseVideoBean c, int p) {
        // A non-empty tag path from OkDownload for this download URL replaces the video URL, and
        // the item goes back as both arguments with no network request.
        String tagPath = OkDownload.getInstance().getTagPath(c.getDownloadUrl());
        if (!TextUtils.isEmpty(tagPath)) {
            c.setVideoUrl(tagPath);
            backListener.backListener(c,c,p);
        } else {
            getVideoUrl(c, p);
        }
    }
    private void getVideoUrl(final CourseVideoBean c, final int position) {
        try {
            // The loading dialog shown here is closed either in parseVideoAddressJson on success
            // or in getFail.
            showDialog();
            JSONObject jo = new JSONObject();
            jo.put("url", c.getVideoUrl());
            jo.put("mediaId", c.getId());
            jo.put("type",1);
            new MyHttpUtil().getDataNotSame(true, getContext(), "/member/media/study", "/resources/media/get_media_url", jo, new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String response) {
                    parseVideoAddressJson(response, c, position);
                }

                @Override
                public void onFail(String message) {
                    getFail();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseVideoAddressJson(String response, CourseVideoBean c, int position) {
        try {
            JSONObject object = new JSONObject(response);
            String media_url = object.optString("media_url");
            if(TextUtils.isEmpty(media_url)){
                getFail();
                return;
            }
            CourseVideoBean courseVideoBean = new CourseVideoBean();
            courseVideoBean.setPlayUrl(media_url);
            // "time" is multiplied by 1000, so 125 becomes 125000; a missing "time" gives 0.
            courseVideoBean.setDuration(object.optInt("time") * 1000);
            Util.closeLoadingDialog(getAddressDialog);
            // The tapped item and a new bean holding only the play URL and duration are returned,
            // then the list closes.
            backListener.backListener(c, courseVideoBean, position);
            dismiss();
        } catch (JSONException e) {
        }
    }
    private void getFail() {
        Util.t(getContext(), "播放失败");
        Util.closeLoadingDialog(getAddressDialog);
    }

    private Dialog getAddressDialog;

    private void showDialog() {
        // The loading dialog is built once and reused on later taps.
        if(getAddressDialog==null) {
            getAddressDialog = new LoadDialog().loadDialog(getContext(), "加载中");
        }
        getAddressDialog.show();
    }
    private void findview() {
        recyclerView =(RecyclerView) findActivityViewById(R.id.recyclerView);
    }
}
