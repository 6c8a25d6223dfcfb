/*
 * Shows one subject's chapters and lessons as a two-level list and opens CourseListActivity when a
 * lesson is tapped. The subject id and title come from the arguments that CourseFragment sets.
 * Opening the page, retrying and pulling to refresh all go through getSubjectData, with refresh
 * true only for a pull. parseSubjectJson turns the response into chapter/lesson beans for
 * CourseAdapter and saves each lesson's image URL in the "video_img" preferences under the subject
 * title joined to the lesson title, the same string that is sent as "path" when the lesson is
 * opened.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.course.course;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.blankj.utilcode.util.LogUtils;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.CourseAdapter;
import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.bean.DataTree;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseFragment;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.course.courselist.CourseListActivity;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.RefreshLayout;
import com.ixraria.zhuchengjiaoyu.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseInnerFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate
        , CourseAdapter.IClickItem, OnRetryListener {
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.content_rv)
    RecyclerView contentRv;
    private CourseAdapter courseAdapter;
    /**
     * Subject id taken from the arguments, defaulting to 1 when "id" is absent.
     */
    private int id;
    /**
     * Created in initData and written through for every lesson that parseSubjectJson reads.
     */
    private SharedPreferences.Editor video_img_edit;

    @Override
    protected int titleLayoutId() {
        return 0;
    }

    @Override
    protected String titleString() {
        return null;
    }

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(getContext())
                .contentView(R.layout.course_inner_fragment_layout)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();
        statusLayoutManager.showLoading();
    }

    @Override
    public void onRetry() {
        // A retry fetches without the refresh flag, the same way the first load does.
        statusLayoutManager.showLoading();
        getSubjectData(false);
    }

    @Override
    protected void initData() {
        super.initData();
        initRefreshLayout();
        // The editor has to exist before any response is parsed, or the preference writes would
        // fail.
        video_img_edit = getContext().getSharedPreferences("video_img",Context.MODE_PRIVATE).edit();
    }

    @Override
    protected void initView() {
        super.initView();
        setAdapter();
        // The id is read before the request, because getSubjectData puts it in the body.
        id=getArguments().getInt("id",1);
        getSubjectData(false);
    }

    /**
     * 科目数据
     *
     * @param refresh 是否刷新
     */
    private void getSubjectData(boolean refresh) {
        try {
            // The request body is {"subjectId": id}; if building it throws, the exception is
            // printed and nothing is sent.
            JSONObject object = new JSONObject();
            object.put("subjectId", id);
            MyHttpUtil util = new MyHttpUtil();
            util.getDataNotSame(refresh, getContext(), "/member/media/study", "/education/exam_season/user_exam_season", object, new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String obj) {
                    parseSubjectJson(obj);
                }

                @Override
                public void onFail(String msg) {
                    // On failure the pull-to-refresh indicator is stopped before the message is
                    // shown through the status manager.
                    Util.endRefreshOrLoadMore(refreshLayout);
                    Util.showMsg(getContext(), msg, statusLayoutManager);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 解析科目数据
     *
     * @param data 返回的JSON数组
     */
    private void parseSubjectJson(String data) {
        // Expects an array of chapters, each holding a "section" array of lessons; a chapter
        // without "section" throws and ends in the catch below.
        try {
            JSONArray array = new JSONArray(data);
            // An empty array shows the "课程更新中" empty state instead of an empty list.
            if (array.length() == 0) {
                statusLayoutManager.showEmptyData(R.drawable.img_no_data_update, "课程更新中");
            } else {
                List<DataTree<CourseVideoBean, CourseVideoBean>> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    CourseVideoBean bean = new CourseVideoBean();
                    // The opt getters yield 0 or an empty string for missing keys, so absent
                    // fields never throw.
                    bean.setId(object.optInt("id"));
                    bean.setVideoTitle(object.optString("name"));
                    List<CourseVideoBean> innerList = new ArrayList<>();
                    JSONArray sections = object.getJSONArray("section");
                    for (int j = 0; j < sections.length(); j++) {
                        JSONObject innerObject = sections.getJSONObject(j);
                        CourseVideoBean innerBean = new CourseVideoBean();
                        innerBean.setId(innerObject.optInt("class_id"));
                        innerBean.setVideoTitle(innerObject.optString("class_name"));
                        innerBean.setDownload(innerObject.optInt("download"));
                        String image_url = innerObject.optString("image_url");//每节课视频的截图
                        innerBean.setVideoImgUrl(image_url);
                        // The key is the subject title joined to the lesson title; for example,
                        // "Math" and "Lesson 1" give "MathLesson 1". commit writes each entry at
                        // once.
                        video_img_edit.putString(getArguments().getString("title")+innerBean.getVideoTitle(),image_url)
                                .commit();
                        innerBean.setVideoTeacher(innerObject.optString("teacher_name"));
                        innerList.add(innerBean);
                    }
                    // Pairs each chapter bean with its lesson beans, giving the adapter its two
                    // levels.
                    list.add(new DataTree<>(bean, innerList));
                }
                courseAdapter.setDataList(list);
                refreshLayout.endRefreshing();
                statusLayoutManager.showContent();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSON error, such as a non-array body or a missing "section", falls back to the
            // same empty state.
            statusLayoutManager.showEmptyData(R.drawable.img_no_data_update, "课程更新中");
        }
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        contentRv.setLayoutManager(manager);
        courseAdapter = new CourseAdapter(getContext());
        contentRv.setAdapter(courseAdapter);
        // Taps on adapter rows come back to clickItem.
        courseAdapter.setiClickItem(this);
    }

    @Override
    public void clickItem(CourseVideoBean bean) {
        Intent intent=new Intent(getContext(), CourseListActivity.class);
        intent.putExtra("bean",bean);
        LogUtils.i("999",getArguments().getString("title")+"=="+bean.getVideoTitle());
        // "path" uses the same title-plus-lesson key under which parseSubjectJson stored the
        // lesson image URL.
        intent.putExtra("path",getArguments().getString("title")+bean.getVideoTitle());
        startActivity(intent);
    }
    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        BGARefreshViewHolder viewHolder = new RefreshLayout().getRefreshLayout(getContext(), false);
        refreshLayout.setRefreshViewHolder(viewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pulling down repeats the subject request with refresh set to true.
        getSubjectData(true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines load-more, because the whole subject arrives in one response.
        return false;
    }
}
