/*
 * Shows the current enrollment teacher's name and phone number, fetched from
 * "/auth/teacher/get_current". The status layout starts in its loading state, and initView fires
 * the request. On success the content view is shown and the JSON fills the two text views. On
 * failure the message and the status manager go to Util.showMsg. A retry simply repeats the same
 * request. parseJson writes to the fields set by findView, so those views must be found before a
 * response is handled.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.myteacher;

import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTeacherActivity extends BaseActivity implements  OnRetryListener{

    private TextView teacherName, teacherNum;

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        return "招生老师";
    }

    @Override
    protected void initStatusLayout() {
        // Registers this activity as the retry listener, so onRetry is the hook for repeating the
        // request after a failure.
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_my_teacher)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();
        // Loading stays visible until a success callback switches the layout to content.
        statusLayoutManager.showLoading();
    }

    /**
     * Retry reissues the same request and does not show the loading view again first.
     */
    @Override
    public void onRetry() {
        // do retry here
        showContent();
    }

    @Override
    protected void initData() {
        super.initData();
        findView();

    }

    @Override
    protected void initView() {
        super.initView();
        showContent();
    }

    private void showContent() {
        MyHttpUtil httpUtil = new MyHttpUtil();
        // The request is sent with no parameters, and its result arrives only through this
        // callback.
        httpUtil.getDataSame(this, "/auth/teacher/get_current", null, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                // Content is shown before parsing, so a malformed body still leaves the content
                // view visible with the text views unchanged.
                statusLayoutManager.showContent();
                parseJson(json);
            }

            @Override
            public void onFail(String msg) {
                Util.showMsg(MyTeacherActivity.this, msg, statusLayoutManager);
            }
        });
    }

    private void parseJson(String json) {
        try {
            JSONObject json1 = new JSONObject(json);
            // optString gives an empty string for a missing key, so an absent field shows blank
            // text instead of throwing.
            String phone = json1.optString("phone");
            String name = json1.optString("name");
            teacherName.setText(name);
            teacherNum.setText(phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    private void findView(){
        teacherName = (TextView) findViewById(R.id.teacher_name_text);
        teacherNum = (TextView) findViewById(R.id.teacher_phone_text);
    }
}
