/*
 * Lets the user describe a problem with a question and sends it. initStatusLayout shows the form.
 * initView wires the submit button to submit(). submit() rejects empty text, builds a JSON body
 * from the topicBank and topicId intent extras plus the text, and posts it through MyHttpUtil. On
 * success it shows the reply and closes; on failure it stays open.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.usererrorcorrect;

import android.text.TextUtils;
import android.widget.EditText;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 题目纠错：填写错误描述，提交 topicBank、topicId 和内容
 */
public class UserErrorCorrectActivity extends BaseActivity {

    /**
     * Looked up in initView, so it must not be used before that runs.
     */
    private EditText contentEdit;

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this).contentView(R.layout.activity_user_error_correct).build();
        statusLayoutManager.showContent();
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        return "纠错";
    }

    @Override
    protected void initView() {
        super.initView();
        contentEdit = findViewById(R.id.content_edit);
        findViewById(R.id.submit_text).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming first means input made only of spaces counts as empty and is rejected with a
        // toast before any request is made.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Util.t(this, "请填写错误描述");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            // Missing extras default to 0, so a screen opened without them still submits, with ids
            // of 0.
            body.put("topicBank", getIntent().getIntExtra("topicBank", 0));
            body.put("topicId", getIntent().getIntExtra("topicId", 0));
            body.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new MyHttpUtil().getDataNotSame(true, this, "/member/topic/study", "/resources/topic/add_topic_error", body, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String msg) {
                // The server's message is shown if it has one; otherwise a fixed success text is
                // shown. The screen finishes in both cases.
                Util.t(UserErrorCorrectActivity.this, TextUtils.isEmpty(msg) ? "提交成功" : msg);
                finish();
            }

            @Override
            public void onFail(String errMsg) {
                // On failure the activity stays open with the text still in the field, so the user
                // can submit again.
                Util.t(UserErrorCorrectActivity.this, errMsg);
            }
        });
    }
}
