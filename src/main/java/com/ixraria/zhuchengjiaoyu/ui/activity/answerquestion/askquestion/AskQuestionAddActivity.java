/*
 * Screen where the user writes a follow-up question under a parent question and may attach
 * pictures. submit checks the description and parentId, then either posts at once through
 * Addsubmit or, when pictures are chosen, asks the presenter for an upload token.
 * getUpTokenSuccess starts the upload, upFileSuccess turns the returned keys into picList, and
 * Addsubmit posts the JSON body and shows a tip dialog that closes the screen on dismiss.
 * selectedList is shared with the picture adapter and is filled from the picker result, and a
 * custom character counter tracks the description length.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.answerquestion.askquestion;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.AskPicAdapter;
import com.ixraria.zhuchengjiaoyu.bean.AskQuestionBean;
import com.ixraria.zhuchengjiaoyu.bean.AskSortDataBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.imageselector.PreviewActivity;
import com.ixraria.zhuchengjiaoyu.imageselector.entry.Image;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.PictureUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提问
 */
public class AskQuestionAddActivity extends BaseActivity implements AskQuestionContract.IAskQuestionView, AdapterView.OnItemClickListener, View.OnClickListener, AskPicAdapter.OnItemClickListener, OnRetryListener, OnPermissionResultListener {
    private GridView askPic;
    private EditText askDescribe;

    private AskPicAdapter picAdapter;
    private AskQuestionPresenter askQuestionPresenter;
    private Dialog loadDialog;
    private TextView askSubmitBtn;
    private ImageView askCamera;

    /**
     * Intent extra key under which callActivity passes the parent question id, read back in
     * initData.
     */
    public final static String questionId = "PARENTID_Id";
    /**
     * The same list instance is handed to AskPicAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<String> selectedList = new ArrayList<>();
    private ArrayList<String> images = new ArrayList<>();
    private TextInputLayout textInputLayout;
    private TextView counterTextView;
    private String parentId;
    /**
     * Filled by upFileSuccess with one key and size per uploaded picture; it stays empty when no
     * pictures are attached, and Addsubmit then sends no pics entry.
     */
    private List<AskQuestionBean.Pic> picList = new ArrayList<>();

    public static void callActivity(Context context, String parentId) {
        Intent intent = new Intent(context, AskQuestionAddActivity.class);
        intent.putExtra(questionId, parentId);
        context.startActivity(intent);
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        return "提问";
    }

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_ask_question_add)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();
        // Only the content view is shown here; the empty, error, loading and network-error layouts
        // are registered for other states.
        statusLayoutManager.showContent();
    }

    @Override
    protected void initData() {
        super.initData();
        findView();
        parentId = getIntent().getStringExtra(questionId);
        askQuestionPresenter = new AskQuestionPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setAdapter();
        ViewGroup.LayoutParams params = askCamera.getLayoutParams();
        // Width is a quarter of the screen width minus 78 dp. On a 1080 px screen where the 78 dp
        // come to 234 px, (1080 - 234) / 4 = 211 by integer division. The height is set equal, so
        // the tile is square.
        params.width = (Util.getScreenWidth(this) - Util.dip2px(this, 78)) / 4;
        params.height = params.width;
    }

    private void setAdapter() {
        picAdapter = new AskPicAdapter(this, selectedList, this, true, true);
        askPic.setAdapter(picAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        askSubmitBtn.setOnClickListener(this);
        askCamera.setOnClickListener(this);

        askDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 300, so 42 characters give "42 / 300"; the
                // length is read from the field rather than from s.
                counterTextView.setText(String.format(Locale.getDefault(), "%d / 300", askDescribe.getText().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ask_submit_btn://提交
                submit();
                break;
            case R.id.ask_camera_image://拍照
                // Storage read and write permissions are requested first; the outcome comes back
                // to onAllGranted or onDeined on this activity.
                new RTPermission.Builder()
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .start(this, this);
                break;
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // Wraps each selected path in an Image for the previewer, which opens at the tapped
        // position; with no selection the method returns without opening anything.
        ArrayList<Image> imgs = null;
        if (selectedList != null && !selectedList.isEmpty()) {
            imgs = new ArrayList<>();
            for (int i = 0; i < selectedList.size(); i++)
                imgs.add(new Image(selectedList.get(i), 0, "" + selectedList.get(i)));
        }
        if (imgs == null || imgs.isEmpty()) {
            return;
        }
        PreviewActivity.openActivity(this, imgs, position,
                false, false);
    }

    @Override
    public void onRetry() {

    }


    @Override
    public void onAllGranted(String[] permissions) {
        // Opens the picker with request code 1024, which onActivityResult matches, and passes the
        // current selection.
        PictureUtil.picturesNumber(this, 1024, false, 6, selectedList);
    }

    @Override
    public void onDeined(String[] permissions) {
        Util.t(this, "权限申请失败，无法加载");
    }

    @Override
    public void showMsg(final String msg) {
        // Posted to the UI thread so callers on other threads can use it. The upload-failure text
        // sent by AskQuestionModel.upFile opens the tip dialog; any other message goes to
        // Util.showMsg.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg.equals("上传文件失败")) {
                    showdialog("很抱歉，上传文件失败");
                } else {
                    Util.showMsg(AskQuestionAddActivity.this, msg, statusLayoutManager);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // One dialog is created lazily and reused, since showLoading is called again at each step
        // of the token and upload chain.
        if (loadDialog == null) {
            loadDialog = new LoadDialog().loadDialog(this, "提交中");
        }
        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        Util.closeLoadingDialog(loadDialog);
    }

    @Override
    public void getSortDataSuccess(List<AskSortDataBean> sortDataBeans) {

    }

    @Override
    public AskQuestionBean getAskQuestionBean() {
        AskQuestionBean askQuestionBean = new AskQuestionBean();
        // Nothing is appended to tags, so the tag is the empty string and the trailing-character
        // trim does not run.
        StringBuilder tags = new StringBuilder();
        String tag = tags.toString();
        if (tag.length() > 1) {
            tag = tag.substring(0, tag.length() - 1);
        }
        // The description is trimmed here, while Addsubmit sends the raw text.
        askQuestionBean.setDescribe(askDescribe.getText().toString().trim());
        askQuestionBean.setFile(selectedList);
        askQuestionBean.setTag(tag);
        askQuestionBean.setPicList(picList);
        return askQuestionBean;
    }

    @Override
    public void postAskQuestionSuccess(String msg) {
        // The presenter reports success with the fixed text 操作成功. That text opens the tip dialog,
        // and any other text is shown as a short message.
        if (!msg.isEmpty() && msg.equals("操作成功")) {
            showdialog("");
        } else {
            Util.t(this, msg);
        }
    }

    @Override
    public void getUpTokenSuccess(String token) {
        // The token goes straight into the upload, continuing the chain started in submit.
        askQuestionPresenter.upFile(token);
    }

    @Override
    public void upFileSuccess(List<String> keyList) {
        // A fresh list replaces any previous result. Each key is paired with the size in bytes of
        // the local file at the same index in selectedList, and then the question is posted.
        picList = new ArrayList<>();
        for (int i = 0; i < keyList.size(); i++) {
            AskQuestionBean.Pic p = new AskQuestionBean.Pic();
            p.setKey(keyList.get(i));
            p.setSize((new File(selectedList.get(i))).length());
            picList.add(p);
        }
        Addsubmit();
    }

    private void submit() {
        // Checks run in order: a non-empty description, then a parent id from the intent; if
        // either fails, a message is shown and the method stops.
        if (TextUtils.isEmpty(askDescribe.getText())) {
            Util.t(this, "请输入问题描述");
            return;
        }
        if (TextUtils.isEmpty(parentId)) {
            Util.t(this, "数据异常，稍后再试");
            return;
        }
        // Without pictures the question is posted at once. Otherwise a token is fetched first, and
        // posting happens after the upload, in upFileSuccess.
        if (selectedList.size() == 0) {
            Addsubmit();
        } else {
            askQuestionPresenter.getUpToken();
        }
    }


    private void showdialog(String msg) {
        // The tip cannot be cancelled with back or an outside touch; when it is dismissed, the
        // activity finishes.
        CustomDialogTip dialogTip = new CustomDialogTip(this, "提交成功");
        dialogTip.setCancelable(false);
        dialogTip.setCanceledOnTouchOutside(false);
        dialogTip.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialogTip.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1024://从相册获取图片
                if (data != null) {
                    // The picker's full selection replaces the old one, and clearing and re-adding
                    // keeps the list instance the adapter holds. A null result leaves the
                    // selection unchanged.
                    images = data.getStringArrayListExtra("select_result");
                    selectedList.clear();
                    for (String p : images) {
                        selectedList.add(p);
                    }
                    picAdapter.notifyDataSetChanged();

                    // From three pictures on, the custom counter is hidden and the
                    // TextInputLayout's own counter takes over.
                    if (selectedList.size() >= 3)
                        hideCustomCounter();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public Context getcontext() {
        return this;
    }

    private void findView() {
        askPic = (GridView) findViewById(R.id.ask_pic_grid);
        askSubmitBtn = (TextView) findViewById(R.id.ask_submit_btn);
        askCamera = (ImageView) findViewById(R.id.ask_camera_image);
        askDescribe = (EditText) findViewById(R.id.ask_describe_edit);
        textInputLayout = findViewById(R.id.text_input_layout);
        counterTextView = findViewById(R.id.counter_text_view);
    }

    /**
     * Builds the body from parentId, describe and one key-and-size object per uploaded picture.
     */
    public void Addsubmit() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parentId", parentId);
            jsonObject.put("describe", askDescribe.getText().toString());
            JSONArray jsonArray = new JSONArray();
            if (picList.size() != 0) {
                for (int i = 0; i < picList.size(); i++) {
                    JSONObject json = new JSONObject();
                    json.put("key", picList.get(i).getKey());
                    json.put("size", picList.get(i).getSize());
                    jsonArray.put(json);
                }
                jsonObject.put("pics", jsonArray);
            } else {
                // Putting null removes the key, so a question without pictures is sent without a
                // pics field.
                jsonObject.put("pics", null);
            }
        } catch (JSONException e) {
            // A JSON error is only printed; the request is still sent with whatever fields were
            // added.
            e.printStackTrace();
        }

        // On success the tip dialog opens and closes the screen when dismissed; a failure is shown
        // as a short message.
        new MyHttpUtil().getDataNotSame(
                true,
                this,
                "/member/problems/add",
                "/user/problems/add_continue",
                jsonObject,
                new OnHttpCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        showdialog("");
                    }

                    @Override
                    public void onFail(String errMag) {
                        Util.t(AskQuestionAddActivity.this, errMag);
                    }
                });
    }

    /**
     * Shows the custom counter text and turns off the layout's built-in counter; hideCustomCounter
     * does the reverse.
     */
    public void showCustomCounter() {
        counterTextView.setVisibility(View.VISIBLE);
        textInputLayout.setCounterEnabled(false);
    }

    public void hideCustomCounter() {
        counterTextView.setVisibility(View.GONE);
        textInputLayout.setCounterEnabled(true);
    }
}
