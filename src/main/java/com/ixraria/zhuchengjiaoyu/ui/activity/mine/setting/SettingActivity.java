/*
 * Settings screen that toggles two stored switches, shows and clears the image cache size, checks
 * for a newer app version and downloads it, logs the user out and keeps an editable server URL.
 * The switches are booleans "load" and "play" in the private "setting" preferences. They are
 * mirrored in fields and in on/off images, while the URL lives in a separate SPUtils store. An
 * update runs checkVersion, then parseVersionJson, then an install-permission check on newer
 * Android, then getPermssion, and finally onAllGranted starts DownloadAPK with the URL saved in
 * downloadUrl. Logout calls the server, clears the user preferences and opens HomeActivity.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.setting;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.receiver.TagAliasOperatorHelper;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;
import com.ixraria.zhuchengjiaoyu.util.DownloadAPK;
import com.ixraria.zhuchengjiaoyu.util.GlideCacheUtil;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.SharedPreferencesUtils;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.videoplayer.LogUtil;
import com.ixraria.zhuchengjiaoyu.view.CustomDialog;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTip;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener, OnPermissionResultListener {

    private ImageView setting_switch;
    private RelativeLayout checkUpdate;
    private RelativeLayout clearCache;
    /**
     * Mirror of the stored "load" switch; onClick flips it and writes it back, so the field and
     * the preference stay in step.
     */
    private boolean load;
    private TextView cache_text;
    /**
     * The "setting" preferences file holding both switch values; it is separate from the
     * "userinfo" file that logout clears, so the switches survive logging out.
     */
    private SharedPreferences userinfo;
    private ImageView set_play_video_img;
    private boolean play;
    private TextView exitAccount;
    private Dialog loadDialog;
    private TextView version_name_text;
    private CustomDialog clearCacheDialog;
    private CustomDialog exitLoginDialog;
    private CustomDialog changeStorageDialog;
    private ImageView out_storage_img;
    private CustomDialog versionDialog;
    /**
     * Set from the version response in parseVersionJson and read later in onAllGranted, after the
     * permission round trip.
     */
    private String downloadUrl;
    /**
     * Bound by ButterKnife, not findView; these fields stay null until that binding has run, and
     * setListener relies on them.
     */
    @BindView(R.id.download_layout)
    RelativeLayout downloadRelativeLayout;
    @BindView(R.id.play_layout)
    RelativeLayout playRelativeLayout;
    @BindView(R.id.title_text_view)
    AppCompatTextView titleTextView;
    private TextView tvUrl;
    private EditText etUrl;
    private LinearLayout linSettingUrl;
    /**
     * Number of taps on the title, increased in onViewClicked.
     */
    private int clickCountSetting = 0;
    /**
     * Separate key-value store named "urlSetting" whose single key "urlSetting" holds the edited
     * server URL.
     */
    private SPUtils urlSetting;

    @Override
    protected void initStatusLayout() {
        StatusLayoutManager.Builder builder = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_setting);
        statusLayoutManager = builder.build();
        statusLayoutManager.showContent();
        mSwipeBackHelper.setIsNavigationBarOverlap(true);
    }

    @Override
    protected void initData() {
        super.initData();
        findView();
        userinfo = getSharedPreferences("setting", MODE_PRIVATE);
        urlSetting = SPUtils.getInstance("urlSetting");
        String stringUrl = urlSetting.getString("urlSetting", "");
        // Shows the saved server URL, or the built-in default when nothing has been saved or the
        // saved text is empty.
        if (TextUtils.isEmpty(stringUrl)) {
            etUrl.setText("https://op.school.example");
        } else {
            etUrl.setText(stringUrl);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Prefixes "V" to the version name; for example, version name 2.3.1 is shown as V2.3.1.
        version_name_text.setText("V".concat(Util.getVersionName(this)));
        // Both switches default to off when they have never been saved.
        load = userinfo.getBoolean("load", false);
        if (load) {
            setting_switch.setImageResource(R.drawable.ic_switch_on);
        } else {
            setting_switch.setImageResource(R.drawable.ic_switch_off);
        }
        play = userinfo.getBoolean("play", false);
        if (play) {
            set_play_video_img.setImageResource(R.drawable.ic_switch_on);
        } else {
            set_play_video_img.setImageResource(R.drawable.ic_switch_off);
        }
        // Removes a "B" only when it follows a non-digit. For example, "12.5MB" becomes "12.5M"
        // and "512KB" becomes "512K", while "300B" keeps its B because a digit precedes it.
        cache_text.setText(GlideCacheUtil.getInstance().getCacheSize(this).replaceAll("(?<=\\D)B", ""));
    }

    @Override
    protected void setListener() {
        super.setListener();
        setting_switch.setOnClickListener(this);
        clearCache.setOnClickListener(this);
        checkUpdate.setOnClickListener(this);
        exitAccount.setOnClickListener(this);
        set_play_video_img.setOnClickListener(this);
        out_storage_img.setOnClickListener(this);
        // A tap on the whole row acts like a tap on its switch image, because onClick handles both
        // ids in one case.
        downloadRelativeLayout.setOnClickListener(this::onClick);
        playRelativeLayout.setOnClickListener(this::onClick);
        // Saves the edit box text as the server URL only when this text is tapped; initData reads
        // it back the next time the screen opens.
        tvUrl.setOnClickListener(v -> {
            urlSetting.put("urlSetting", etUrl.getText().toString());

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_update_relative:
                this.checkVersion();
                break;
            case R.id.clear_cache_relative:
                this.showdialogClearAche();
                break;
            case R.id.setting_switch:
            case R.id.download_layout:
                // Chooses the image for the new state before flipping the field. For example, with
                // load false the on image is shown, and then load becomes true.
                if (!load) {
                    setting_switch.setImageResource(R.drawable.ic_switch_on);
                } else {
                    setting_switch.setImageResource(R.drawable.ic_switch_off);
                }
                load = !load;
                // commit writes synchronously, so the value is stored before the click handler
                // returns.
                userinfo.edit().putBoolean("load", load).commit();
                break;
            case R.id.set_play_video_img:
            case R.id.play_layout:
                if (!play) {
                    set_play_video_img.setImageResource(R.drawable.ic_switch_on);
                } else {
                    set_play_video_img.setImageResource(R.drawable.ic_switch_off);
                }
                play = !play;
                userinfo.edit().putBoolean("play", play).commit();
                break;
            case R.id.exit_text:
                this.showdialogExit();
                break;
        }
    }

    /**
     * 检查版本更新.
     */
    private void checkVersion() {
        // Shows the loading dialog before the request; parseVersionJson or onFail closes it.
        showLoadDialog();
        try {
            // A version code of 0 stops here without sending any request.
            if (Util.getVersionCode(this) == 0) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("versionCode", Util.getVersionCode(this));//版本号
            jsonObject.put("sysType", 1);

            // Sends the current version code and system type to the version-check endpoint; the
            // reply string goes to parseVersionJson, and a failure message is shown as a toast.
            new MyHttpUtil().getHomeData(true, this, jsonObject, "/app/version/check_edition", new OnHttpCallBack<String>() {

                @Override
                public void onSuccess(String data) {
                    parseVersionJson(data);
                }

                @Override
                public void onFail(String id) {
                    Util.closeLoadingDialog(loadDialog);
                    Util.t(SettingActivity.this, id);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseVersionJson(String data) {
        try {
            Util.closeLoadingDialog(loadDialog);
            JSONObject jsonObject = new JSONObject(data);

            String newState = jsonObject.optString("newState");
            // A "newState" of "YES" is treated as already up to date. Any other value opens the
            // update prompt, including a missing field, which optString reads as empty.
            if (newState.equals("YES")) {
                showdialog();
            } else {
                downloadUrl = jsonObject.optString("url");
                //更新弹窗
                CustomDialogTipBtn dialog = new CustomDialogTipBtn(this);
                // The prompt can't be closed with back or an outside tap, only with its two
                // buttons.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTvTitle("检测到新版本，是否更新？");
                dialog.setActionLisenter(v1 -> {
                    dialog.dismiss();
                    // From API 26, installing an APK needs the per-app install-unknown-apps
                    // permission. If it isn't granted yet, the system settings screen opens with
                    // request code 10012, and onActivityResult resumes the flow.
                    if (Build.VERSION.SDK_INT >= 26) {
                        if (getPackageManager().canRequestPackageInstalls()) {
                            getPermssion();
                        } else {
                            startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), 10012);
                        }
                    } else {
                        getPermssion();
                    }
                });
                dialog.setNoLisenter(v1 -> dialog.dismiss());
                dialog.show();
            }
        } catch (Exception e) {
            // A parse failure is only logged; the loading dialog was already closed at the top of
            // the method.
            LogUtil.i("parseVersionJson:" + e.getMessage());
        }
    }

    private void getPermssion() {
        // Requests storage read and write; RTPermission reports back through onAllGranted or
        // onDeined on this activity.
        new RTPermission.Builder()
                .permissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .start(this, this);
    }

    @Override
    public void onAllGranted(String[] permissions) {
        // Starts downloading from the URL that parseVersionJson stored.
        new DownloadAPK(this, downloadUrl).download();
    }

    @Override
    public void onDeined(String[] permissions) {
        Util.t(this, "获取权限失败，无法更新！");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from the unknown-sources screen, the install permission is checked
        // again, and the storage request continues only if it is now granted.
        if (requestCode == 10012) {
            if (Build.VERSION.SDK_INT >= 26) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    getPermssion();
                } else {
                    Util.t(this, "获取安装未知应用权限失败");
                }
            } else {
                getPermssion();
            }
        }
    }

    /**
     * 显示加载Dialog.
     */
    private void showLoadDialog() {
        // Creates the dialog once and reuses it on later calls, so every request shares one
        // loading dialog.
        if (loadDialog == null)
            loadDialog = new LoadDialog().loadDialog(this, "加载中");
        loadDialog.show();
    }

    private void showdialogClearAche() {
        CustomDialogTipBtn customDialogTipBtn = new CustomDialogTipBtn(this);
        customDialogTipBtn.setTvTitle("您确定删除所有的缓存数据？");
        // Confirming clears the Glide image cache and sets the label to 0M directly instead of
        // measuring the cache again.
        customDialogTipBtn.setActionLisenter(v -> {
            clearGlideCache();
            customDialogTipBtn.dismiss();
        });
        customDialogTipBtn.setNoLisenter(v -> customDialogTipBtn.dismiss());
        customDialogTipBtn.show();
    }

    private void clearGlideCache() {
        GlideCacheUtil.getInstance().clearImageAllCache(this);
        cache_text.setText("0M");
    }

    private void showdialogExit() {
        // Builds a new dialog on each call and keeps it in exitLoginDialog, so the cancel handler
        // and exitLogin can dismiss it.
        exitLoginDialog = new CustomDialog.Builder(SettingActivity.this).view(R.layout.text_btn_dialog_layout).style(R.style.CustomDialog)
                .touchOutToCancel(true).heightDp(120)
                .setViewAttr(v -> {
                    TextView tvText = v.findViewById(R.id.text_view);
                    tvText.setText("退出当前账号？");
                })
                .addViewOnclick(R.id.confirm_text, v -> {
                    exitLogin();
                })
                .addViewOnclick(R.id.cancel_text, v -> {
                    exitLoginDialog.dismiss();
                }).build();
        exitLoginDialog.show();
    }

    private void exitLogin() {
        exitLoginDialog.dismiss();
        // Closes the exit dialog first, then shows the loading dialog for the logout request.
        showLoadDialog();

        new MyHttpUtil().getDataSame(this, "/auth/user/logout", null, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                //  给推送用户注销别名
                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                tagAliasBean.action = 4;
                // Increments the shared static sequence before use, so this alias action gets its
                // own sequence number.
                TagAliasOperatorHelper.sequence++;
                tagAliasBean.isAliasAction = false;
                TagAliasOperatorHelper.getInstance().handleAction(SettingActivity.this, TagAliasOperatorHelper.sequence, tagAliasBean);
                Util.closeLoadingDialog(loadDialog);

                // Clears only the "userinfo" preferences and the live store; the "setting"
                // switches and the saved URL are kept.
                getSharedPreferences("userinfo", MODE_PRIVATE).edit().clear().commit();
                SharedPreferencesUtils.Live.newInstance().clear();
                // Opens HomeActivity after logout; this screen itself is not finished here.
                Intent intent = new Intent(SettingActivity.this, HomeActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFail(String id) {
                Util.closeLoadingDialog(loadDialog);
                // On failure the session is left as is and the user only sees a toast.
                Util.t(SettingActivity.this, "退出登录失败");
            }
        });
    }

    private void showdialog() {
        CustomDialogTip dialog = new CustomDialogTip(SettingActivity.this, "已是最新版本，无需更新");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void findView() {
        setting_switch = ((android.widget.ImageView) findViewById(R.id.setting_switch));
        cache_text = ((android.widget.TextView) findViewById(R.id.cache_text));
        set_play_video_img = ((android.widget.ImageView) findViewById(R.id.set_play_video_img));
        clearCache = ((android.widget.RelativeLayout) findViewById(R.id.clear_cache_relative));
        checkUpdate = ((android.widget.RelativeLayout) findViewById(R.id.check_update_relative));
        exitAccount = ((android.widget.TextView) findViewById(R.id.exit_text));
        version_name_text = ((android.widget.TextView) findViewById(R.id.version_name_text));
        out_storage_img = ((android.widget.ImageView) findViewById(R.id.out_storage_img));

        // Hides the logout text when no user is logged in, so the exit dialog can't be reached.
        if (!Util.isLoggedIn()) {
            exitAccount.setVisibility(View.GONE);
        }
        tvUrl = findViewById(R.id.tv_url);
        etUrl = findViewById(R.id.et_url);
        linSettingUrl = findViewById(R.id.lin_setting_url);
    }

    @OnClick(R.id.title_text_view)
    public void onViewClicked() {
        // Each title tap adds one to the counter and hides the URL settings row.
        clickCountSetting++;
        int remainder = clickCountSetting % 5;
        linSettingUrl.setVisibility(View.GONE);
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        return "设置";
    }
}
