/*
 * Collects a feedback text and a list of picked image paths, then submits both. The paths live in
 * uriList, which initView hands to FeedbackRecyclerAdapter, so each change to the list is followed
 * by notifyItemRange calls. Paths arrive from the launch intent's extras, from onNewIntent when
 * the activity is relaunched single-top, and from the picker result with request code 1024. The
 * picker opens once storage permissions are granted. Submission chains three asynchronous steps:
 * get an upload token, upload the files, then post the text with the uploaded keys.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.feedback;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Exceptional;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.lzy.okgo.OkGo;
import com.ixraria.zhuchengjiaoyu.MyApp;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.FeedbackRecyclerAdapter;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.imageselector.PreviewActivity;
import com.ixraria.zhuchengjiaoyu.imageselector.entry.Image;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.util.FileUploadUtil;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.PictureUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTip;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, OnPermissionResultListener {
    /**
     * Bundle key that startSelf writes and that initData and onNewIntent read back.
     */
    private static final String KEY_URIS = "uriList";

    /**
     * Grid column count. It also sizes the camera tile and sets the image count at which
     * onActivityResult hides the custom counter.
     */
    public static final int MAX_COLUMN_COUNT = 3;
    /**
     * Selection cap handed to the image picker in onAllGranted.
     */
    public static final int MAX_SELECT_COUNT = 5;

    @BindView(R.id.text_input_layout)
    TextInputLayout textInputLayout;
    @BindView(R.id.ask_camera_image)
    ImageView cameraImageView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.counter_text_view)
    TextView counterTextView;
    @BindView(R.id.submit_text)
    TextView submit;
    @BindView(R.id.feedback_edit)
    TextInputEditText feedbackEdit;

    /**
     * Created in initData before initView passes it to the adapter. Edits made here must be
     * followed by matching notifyItemRange calls.
     */
    List<String> uriList;

    /**
     * Created on the first submit and reused for later ones.
     */
    Dialog loadDialog;

    public static void startSelf(@NonNull Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    /**
     * putStringArrayList needs an ArrayList, so the given list is copied into one.
     * FLAG_ACTIVITY_SINGLE_TOP lets an instance already on top receive onNewIntent instead of a
     * new instance starting.
     */
    public static void startSelf(@NonNull Context context, List<String> uriList) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_URIS, new ArrayList<>(uriList));
        context.startActivity(new Intent(context, FeedbackActivity.class)
                .putExtras(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests carrying this class's simple name on the application's
        // authCryptOkHttpClient. getToken is tagged this way.
        OkGo.cancelTag(((MyApp) MyApp.getApplication()).authCryptOkHttpClient, getClass().getSimpleName());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The size is saved before clearing so the removal range is correct. For example, three
        // old paths give notifyItemRangeRemoved(0, 3), followed by an insert range of (0, new
        // size).
        int removeCount = uriList.size();
        uriList.clear();
        recyclerView.getAdapter().notifyItemRangeRemoved(0, removeCount);
        // Missing extras or a missing key produce an empty Optional, so the list stays empty.
        Optional.ofNullable(intent.getExtras())
                .map(bundle -> bundle.getStringArrayList(KEY_URIS))
                .stream()
                .limit(MAX_SELECT_COUNT)
                .forEach(strings -> uriList.addAll(strings));
        recyclerView.getAdapter().notifyItemRangeInserted(0, uriList.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1024 is the request code onAllGranted passes to the picker. A null intent or a missing
        // select_result list leaves the current selection untouched. Otherwise the returned list
        // replaces the selection wholesale.
        if (requestCode == 1024) {
            Optional.ofNullable(data)
                    .map(intent -> intent.getStringArrayListExtra("select_result"))
                    .ifPresent(strings -> {
                        int rangeCount = uriList.size();
                        uriList.clear();
                        recyclerView.getAdapter().notifyItemRangeRemoved(0, rangeCount);
                        uriList.addAll(strings);
                        recyclerView.getAdapter().notifyItemRangeInserted(0, uriList.size());
                        // Once three or more images fill a grid row, the TextInputLayout's
                        // built-in counter replaces the custom counter view.
                        if (uriList.size() >= MAX_COLUMN_COUNT) {
                            hideCustomCounter();
                        }
                    });
        }
    }

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this).contentView(R.layout.activity_feedback).build();
        statusLayoutManager.showContent();
    }

    @Override
    protected void initData() {
        super.initData();
        uriList = new ArrayList<>(MAX_SELECT_COUNT);
        Optional.ofNullable(getIntent().getExtras())
                .map(bundle -> bundle.getStringArrayList(KEY_URIS))
                .stream()
                .limit(MAX_SELECT_COUNT)
                .forEach(strings -> uriList.addAll(strings));
    }

    @Override
    protected void initView() {
        super.initView();
        ViewGroup.LayoutParams params = cameraImageView.getLayoutParams();
        int padding = Util.dip2px(this, 78);
        // Makes the camera tile a square one column wider than the grid's share. For example, a
        // 1080px screen at density 3 makes 78dp 234px, giving (1080 - 234) / 4 = 211px per side.
        params.height = params.width = (Util.getScreenWidth(this) - padding) / (MAX_COLUMN_COUNT + 1);
        recyclerView.setAdapter(new FeedbackRecyclerAdapter(uriList));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new GridLayoutManager(this, MAX_COLUMN_COUNT));
        // With nested scrolling off, the grid moves with the enclosing scroll container instead of
        // scrolling by itself.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void setListener() {
        super.setListener();
        submit.setOnClickListener(this);
        feedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the field's current length against 300, for example 42 / 300. The length
                // is read from feedbackEdit rather than from the callback argument.
                counterTextView.setText(String.format(Locale.getDefault(), "%d / 300", feedbackEdit.getText().length()));
            }
            @Override
            public void afterTextChanged(Editable editable) { }
        });
        ((FeedbackRecyclerAdapter) recyclerView.getAdapter()).setOnItemClickListener((view, position) -> {
            // Wraps every current path in an Image so the preview can page through all of them,
            // starting at the tapped position.
            List<Image> images = Stream.of(uriList).map(v -> new Image(v, 0, v)).collect(Collectors.toList());
            PreviewActivity.openActivity(this, new ArrayList<>(images), position, false, false);
        });
        // Tapping the camera tile requests both storage permissions. The result comes back through
        // onAllGranted or onDeined on this activity.
        cameraImageView.setOnClickListener(v -> new RTPermission.Builder()
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .start(FeedbackActivity.this, FeedbackActivity.this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_text:
                submit();
                break;
        }
    }

    @Override
    public void onAllGranted(String[] strings) {
        // Opens the picker with request code 1024 and a copy of the current paths. The result
        // returns to onActivityResult.
        PictureUtil.picturesNumber(this, 1024, false, MAX_SELECT_COUNT, new ArrayList<>(uriList));
    }

    @Override
    public void onDeined(String[] strings) {
        Util.t(this, "申请权限失败，无法加载");
    }

    private void submit() {
        // Both guards toast and return before any loading dialog or request. The text must be
        // non-blank after trimming.
        if (!Util.isLoggedIn()) {
            Util.t(this, "请先登录");
            return;
        }
        if (TextUtils.isEmpty(feedbackEdit.getText().toString().trim())) {
            Util.t(this, "请输入您的意见建议");
            return;
        }
        // The loading dialog is shown before the first request, and each onFail branch and the
        // final success close it.
        showLoading();
        FileUploadUtil uploadUtil = new FileUploadUtil();
        uploadUtil.getToken(new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String token) {
                // Uses the token from the first step. The keys of the returned map are joined by
                // commas, so keys a and b give a,b and an empty map gives an empty string.
                uploadUtil.postFile(token, uriList, new OnHttpCallBack<Map<String, Long>>() {
                    @Override
                    public void onSuccess(Map<String, Long> stringLongMap) {
                        String imageUris = Stream.of(stringLongMap)
                                .map(Map.Entry::getKey)
                                .collect(Collectors.joining(","));
                        JSONObject jsonObject = new JSONObject();
                        // Exceptional.of absorbs a JSONException from put, so the body holds
                        // content and imageUrls when both puts succeed.
                        Exceptional.of(() -> jsonObject
                                .put("content", feedbackEdit.getText().toString().trim())
                                .put("imageUrls", imageUris));
                        new MyHttpUtil().getDataSame(FeedbackActivity.this, "/system/feedback_advice/add", jsonObject, new OnHttpCallBack<String>() {
                            @Override
                            public void onSuccess(String s) {
                                // The loading dialog closes before the success dialog opens, and
                                // that dialog finishes the activity when dismissed.
                                Util.closeLoadingDialog(loadDialog);
                                showDialog();
                            }

                            @Override
                            public void onFail(String msg) {
                                Util.t(FeedbackActivity.this, msg);
                                Util.closeLoadingDialog(loadDialog);
                            }
                        }, FeedbackActivity.class.getSimpleName());
                    }
                    @Override
                    public void onFail(String msg) {
                        Util.t(FeedbackActivity.this, msg);
                        Util.closeLoadingDialog(loadDialog);
                    }
                });
            }
            @Override
            public void onFail(String msg) {
                Util.t(FeedbackActivity.this, msg);
                Util.closeLoadingDialog(loadDialog);
            }
        }, getClass().getSimpleName());
    }

    private void showLoading() {
        // Built once and reused on later submits.
        if (loadDialog == null)
            loadDialog = new LoadDialog().loadDialog(this, "提交中");
        loadDialog.show();
    }

    final void showDialog() {
        CustomDialogTip customDialogTip =
                new CustomDialogTip(FeedbackActivity.this, "提交成功，感谢您提出的宝贵意见");
        // With no back-key or outside-touch cancel, the activity finishes only when the dialog is
        // dismissed.
        customDialogTip.setCancelable(false);
        customDialogTip.setCanceledOnTouchOutside(false);
        customDialogTip.setOnDismissListener(dialog -> FeedbackActivity.this.finish());
        customDialogTip.show();
    }

    /**
     * Shows the custom counter view and turns off the TextInputLayout's built-in counter, the
     * reverse of hideCustomCounter.
     */
    public void showCustomCounter() {
        counterTextView.setVisibility(View.VISIBLE);
        textInputLayout.setCounterEnabled(false);
    }

    public void hideCustomCounter() {
        counterTextView.setVisibility(View.GONE);
        textInputLayout.setCounterEnabled(true);
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        return "意见建议";
    }
}
