/*
 * Shows a study report as a grouped list. On view setup and on retry it posts the subject id from
 * the arguments to the report endpoint and parses the reply into season reports. It then turns
 * each report into a DataTree of the season and its items for MyStudyAdapter. The status layout
 * moves from loading to content or empty, and failures go to Util.showMsg with the status layout.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.mine.mystudy;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.MyStudyAdapter;
import com.ixraria.zhuchengjiaoyu.bean.DataTree;
import com.ixraria.zhuchengjiaoyu.bean.MyStudyBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseFragment;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个科目的学习报告：每个考季一组，组内是课程、章节练习、历年真题、模拟试卷的完成情况。
 * 科目 id 来自参数 "id"。
 */
public class MyStudyFragment extends BaseFragment implements OnRetryListener {

    private MyStudyAdapter adapter;

    /**
     * 接口返回的一个考季
     */
    private static class SeasonReport {
        /**
         * Gson fills season and items by field name from each element of the JSON array; either
         * may be absent and stay null.
         */
        MyStudyBean season;
        List<MyStudyBean> items;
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
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(getContext())
                .contentView(R.layout.my_study_fragment_layout)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();
        // Starts in the loading state; loadReport later replaces it with content, empty data or
        // the failure handling.
        statusLayoutManager.showLoading();
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyStudyAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // adapter must be assigned before this call, because the success callback calls
        // adapter.setDataList.
        loadReport();
    }

    @Override
    public void onRetry() {
        // Restores the loading view before resending, since the previous attempt may have left
        // another view showing.
        statusLayoutManager.showLoading();
        loadReport();
    }

    private void loadReport() {
        JSONObject body = new JSONObject();
        try {
            // A missing arguments bundle or missing "id" key sends subjectId 0.
            body.put("subjectId", getArguments() == null ? 0 : getArguments().getInt("id", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // showDialog is false because the status layout's loading view already covers the wait;
        // the first path is the permission path and the second is the request path.
        new MyHttpUtil().getDataNotSame(false, getContext(), "/member/media/study", "/education/subject/user_study_report", body, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                // The anonymous TypeToken subclass keeps the generic List<SeasonReport> type that
                // Gson needs at runtime.
                List<SeasonReport> reports = new Gson().fromJson(json, new TypeToken<List<SeasonReport>>() {
                }.getType());
                List<DataTree<MyStudyBean, MyStudyBean>> list = new ArrayList<>();
                // An empty or "null" reply parses to null, which is treated as no reports.
                if (reports != null) {
                    for (SeasonReport report : reports) {
                        // Null items become an empty list, so each group handed to the adapter has
                        // a list; e.g. one element with only a season yields one group with zero
                        // children.
                        list.add(new DataTree<>(report.season, report.items == null ? new ArrayList<>() : report.items));
                    }
                }
                // Empty covers both a null reply and an empty array; content is shown only when at
                // least one season exists.
                if (list.isEmpty()) {
                    statusLayoutManager.showEmptyData(R.drawable.img_no_data_report, "暂无学习报告");
                } else {
                    adapter.setDataList(list);
                    statusLayoutManager.showContent();
                }
            }

            @Override
            public void onFail(String errMsg) {
                Util.showMsg(getContext(), errMsg, statusLayoutManager);
            }
        });
    }
}
