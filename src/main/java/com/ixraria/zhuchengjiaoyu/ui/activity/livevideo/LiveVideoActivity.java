/*
 * Runs a live class screen that plays a DWLive stream into a TextureView beside a DocView, with a
 * public chat list and a flower-gift button. The video and chat are only set up after overlay
 * permission is granted. The video pane (relVideo) and document pane (linDoc) share relTop, and
 * one of them can be moved into a LiveFloatingView. isSwitchVideo records which pane is floating,
 * and onResume uses it to rebuild the floating window that onPause removes. A chat line goes
 * through a server sensitive-word check before DWLive sends it. A flower gift goes through a
 * server call, then a marker chat message that LiveVideoListener reads back to update the counter.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.livevideo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.gyf.barlibrary.ImmersionBar;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.LivePublicChatAdapter;
import com.ixraria.zhuchengjiaoyu.api.BaseCallModel;
import com.ixraria.zhuchengjiaoyu.api.MyStringCallback;
import com.ixraria.zhuchengjiaoyu.api.RequestUtil;
import com.ixraria.zhuchengjiaoyu.bean.ChatEntity;
import com.ixraria.zhuchengjiaoyu.bean.FlowerNumberBean;
import com.ixraria.zhuchengjiaoyu.bean.LiveVideoBean;
import com.ixraria.zhuchengjiaoyu.bean.WordBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.LoginActivity;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.StringUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.ViewUtil;
import com.ixraria.zhuchengjiaoyu.videoplayer.LogUtil;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogD;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTip;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTitleBtn;
import com.ixraria.zhuchengjiaoyu.view.LiveFloatingView;
import com.ixraria.zhuchengjiaoyu.view.RelativeLayoutM;
import com.ixraria.zhuchengjiaoyu.view.heart.widget.HeartLayout;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LiveVideoActivity extends BaseActivity implements TextureView.SurfaceTextureListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, OnPermissionResultListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_enroll)
    TextView tvEnroll;
    @BindView(R.id.video_view)
    TextureView videoView;
    @BindView(R.id.lin_loading)
    LinearLayout linLoading;
    @BindView(R.id.iv_bar)
    ImageView ivBar;
    @BindView(R.id.pc_portrait_progressBar)
    ImageView pcPortraitProgressBar;
    @BindView(R.id.tv_pc_portrait_prepare)
    TextView tvPcPortraitPrepare;
    @BindView(R.id.iv_doc_loading)
    ImageView ivDocLoading;
    @BindView(R.id.lin_doc_loading)
    LinearLayout linDocLoading;
    @BindView(R.id.rel_video)
    RelativeLayout relVideo;
    @BindView(R.id.lin_doc)
    RelativeLayoutM linDoc;
    @BindView(R.id.live_doc)
    DocView liveDoc;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.iv_double)
    ImageView ivDouble;
    @BindView(R.id.tv_flowers)
    TextView tvFlowers;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.ck_full)
    CheckBox ckFull;
    @BindView(R.id.rel_full)
    RelativeLayout relFull;
    @BindView(R.id.rel_top)
    RelativeLayout relTop;
    @BindView(R.id.lin_video_content)
    LinearLayout linVideoContent;
    @BindView(R.id.recyclerView_chat)
    RecyclerView recyclerViewChat;
    @BindView(R.id.ck_flower)
    ImageView ckFlower;
    @BindView(R.id.heart_layout)
    HeartLayout heartLayout;
    @BindView(R.id.et_send)
    EditText etSend;
    @BindView(R.id.lin_send)
    LinearLayout linSend;
    @BindView(R.id.rel_bottom)
    RelativeLayout linBottom;
    @BindView(R.id.lin_main)
    LinearLayout linMain;

    /**
     * Set by callActivity before the activity starts and cleared in onDestroy. initData and the
     * click handlers dereference it, so the activity must be started through callActivity.
     */
    static LiveVideoBean liveVideoBean;
    /**
     * Created only in initVideo, so it stays null until the permission flow finishes;
     * onConfigurationChanged, onPause and onDestroy check it for that reason.
     */
    DWLivePlayer player;
    /**
     * Shared close handler given to every floating window this class creates. It tears the window
     * down and swaps the double-pane button for the switch button, so the user can float a pane
     * again.
     */
    private View.OnClickListener imgCloseClick;
    /**
     * Non-null while a pane is floating. onPause removes it and onResume rebuilds it through
     * setIsSwitchVideoResume.
     */
    private LiveFloatingView floatingView;
    /**
     * Window position saved from the last floating window in toggleVideoDoc, so the next window
     * opens at the same place; it is null until the first toggle.
     */
    private WindowManager.LayoutParams layoutParamsFloating;
    /**
     * Wraps the TextureView's SurfaceTexture. It is set when the texture becomes available and
     * nulled when it is destroyed. onResume and the fullscreen toggle pass it to DWLive.
     */
    private Surface surfaceN;
    /**
     * Drawables that NoLeakHandler picks from at random for each heart in the flower animation.
     */
    private int[] flowers = new int[]{R.drawable.flower4, R.drawable.flower5, R.drawable.flower6, R.drawable.flower7};
    /**
     * A viewer id of "0" is never treated as the current user in getChatEntity.
     */
    private String viewerId;
    List<ChatEntity> chatData;
    /**
     * Compared with the template's getPdfView(); only this value counts as "document pane
     * enabled".
     */
    private static final String VIEW_VISIBLE_TAG = "1";
    /**
     * -1 means the starting layout. 1 means linDoc floats and relVideo sits in relTop. 0 means
     * relVideo floats and linDoc sits in relTop, and it is also set once the video has been moved
     * into relTop when there is no document.
     */
    private int isSwitchVideo = -1;
    private LivePublicChatAdapter mChatAdapter;
    DWLive dwLive = DWLive.getInstance();
    /**
     * Lets onResume skip rebuilding floating windows until initVideo has run, since the first
     * onResume can come before permission is granted.
     */
    private boolean alreadyInitVideo = false;

    /**
     * Handed to DWLive in initVideo. It keeps a back-reference to this activity and updates its
     * views from SDK callbacks.
     */
    private final DWLiveListener myDWLiveListener = new LiveVideoListener(LiveVideoActivity.this);

    @Override
    protected void initStatusLayout() {
        // Uses only a content view, which is shown at once; no loading or empty state is
        // configured here.
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_live_video)
                .build();
        statusLayoutManager.showContent();
    }

    /**
     * Passes the bean through the static field rather than intent extras, so a plain startActivity
     * with this class would leave liveVideoBean null.
     */
    public static void callActivity(Context context, LiveVideoBean liveVideoBean1) {
        Intent intent = new Intent(context, LiveVideoActivity.class);
        liveVideoBean = liveVideoBean1;
        context.startActivity(intent);
    }

    @Override
    protected int titleLayoutId() {
        return 0;
    }

    @Override
    protected String titleString() {
        return "";
    }

    @Override
    protected void initImmersionBar() {

    }

    /**
     * Sizes the status-bar spacer, then sets up an immersion bar that hides the enroll button
     * while the keyboard is up. It shows the loading spinners and applies the bean's flags, and
     * then gates initVideo and initChat behind overlay permission. On API 23+ without that
     * permission, a dialog sends the user to the settings screen with request code 1101, which
     * onActivityResult handles. Pressing back on that dialog closes the activity. Below API 23 the
     * runtime-permission library is used, and onAllGranted finishes the setup.
     */
    @Override
    protected void initData() {
        super.initData();
        ViewGroup.LayoutParams layoutParams = ivBar.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        ivBar.setLayoutParams(layoutParams);

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true).
                statusBarView(ivBar).
                keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .setOnKeyboardListener((isPopup, keyboardHeight) -> tvEnroll.setVisibility(isPopup ? View.GONE : View.VISIBLE))
                .init();

        setLoadingRatingVisible(true);

        viewerId = dwLive.getViewer().getId();
        title.setText(liveVideoBean.getRoomName());

        // Nature 0 shows the enroll button; any other value hides it.
        tvEnroll.setVisibility(liveVideoBean.getNature() == 0 ? View.VISIBLE : View.GONE);
        ivSwitch.setVisibility(View.GONE);
        ivDouble.setVisibility(View.GONE);
        setEnable(ckFlower, true);

        // Speak 0 hides the chat input and list, but initChat still runs, so incoming messages are
        // still stored.
        if (liveVideoBean.getSpeak() == 0) {
            linSend.setVisibility(View.GONE);
            recyclerViewChat.setVisibility(View.GONE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上
            if (!Settings.canDrawOverlays(this)) {
                CustomDialogD customDialogD = new CustomDialogD(this).setTvTitle("悬浮窗权限申请")
                        .setViewSplit(View.GONE)
                        .setTvContent("此功能需要开启悬浮窗权限，在上层显示，请确认并开启")
                        .setActionLisenter(view -> {
                            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), 1101);
                        });
                customDialogD.setCanceledOnTouchOutside(false);

                customDialogD.setOnKeyListener((dialogInterface, keyCode, event) -> {
                    // A repeat count of 0 acts once per press rather than on each auto-repeat.
                    // Returning false leaves the key to the dialog's default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        customDialogD.dismiss();
                        finish();
                    }
                    return false;
                });
                customDialogD.show();

            } else {
                //已有悬浮窗权限
                initVideo();
                initChat();
            }
        } else {
            getPermission();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Used as the close action of every floating window. Nulling the field matters because
        // other code tests floatingView for null to know whether a pane is floating.
        imgCloseClick = view -> {
            floatingView.removeView();
            floatingView.quit();
            floatingView = null;

            ivDouble.setVisibility(View.GONE);
            ivSwitch.setVisibility(View.VISIBLE);
        };

        // Checked means landscape with the status bar and bottom bar hidden and relTop filling the
        // screen. Unchecked means portrait with relTop 200 dp tall. onBackPressed and the back
        // button uncheck it to leave fullscreen.
        ckFull.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    ivBar.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                    linBottom.setVisibility(isChecked ? View.GONE : View.VISIBLE);

                    // -1 is MATCH_PARENT.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, isChecked ? -1 : ConvertUtils.dp2px(200));
                    relTop.setLayoutParams(layoutParams);

                    setRequestedOrientation(isChecked ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    if (isChecked) {
                        hideSoftKeyBoard();

                        RelativeLayout.LayoutParams videoParams1 = new RelativeLayout.LayoutParams(-1, -1);
                        videoView.setLayoutParams(videoParams1);
                    }
                    // Restarts the stream on the current surface after the layout and orientation
                    // change; failures are only logged.
                    try {
                        dwLive.restartVideo(surfaceN);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (DWLiveException e) {
                        e.printStackTrace();
                    }
                }
        );

        // Acts only on an Enter key event; a null event (an IME action with no key) returns false
        // and is left to default handling. The steps run in order: ignore blank text, clear the
        // field and keyboard, require login, throttle to one message per 2000 ms, then send the
        // text to the server check.
        etSend.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                String sendMsg = v.getText().toString().trim();
                if (TextUtils.isEmpty(sendMsg)) {
                    return true;
                }
                v.setText("");
                hideSoftKeyBoard();

                if (!Util.isLoggedIn()) {
                    CustomDialogTitleBtn customDialogTitleBtn = new CustomDialogTitleBtn(this).setTvContent(liveVideoBean.getTelephone());
                    customDialogTitleBtn.getTvContent().setBackgroundResource(0);
                    customDialogTitleBtn.getTvTitle().setText("-- 温馨提示 --");
                    customDialogTitleBtn.getTvTitle().setTextColor(ContextCompat.getColor(this, R.color.c41240c));
                    customDialogTitleBtn.getCancelText().setTextColor(ContextCompat.getColor(this, R.color.c3));
                    customDialogTitleBtn.getTvContent().setTextColor(ContextCompat.getColor(this, R.color.c41240c));
                    customDialogTitleBtn.setTvContent("登录后即可参与互动~");
                    customDialogTitleBtn.getSureText().setText("前往登录");
                    customDialogTitleBtn.setActionListener(view1 -> {
                        startActivity(new Intent(this, LoginActivity.class));
                    });
                    customDialogTitleBtn.show();
                    return true;
                }

                if (NoDoubleClick.isFastClick(etSend.getId(), 2000)) {
                    ToastUtils.showShort("你的发言太频繁啦");
                    return true;
                }

                // Nothing is posted to DWLive here; checkWords sends whatever text the server
                // returns.
                checkWords(sendMsg);
                return true;
            }
            return false;
        });
    }

    //切换视频 文档方法
    private void toggleVideoDoc(boolean isDoc) {

        this.isSwitchVideo = isDoc ? 1 : 0;
        ivSwitch.setSelected(isDoc);

        RelativeLayout fixedView; //放入悬浮窗的
        RelativeLayout resizeView;
        int position;

        //如果含有悬浮窗的话，在此关闭悬浮窗
        if (floatingView != null) {
            layoutParamsFloating = floatingView.getWmParams();//悬浮窗的位置

            //重新设置布局为满屏
            ViewGroup liveLayout = floatingView.getmLiveLayout();
            liveLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            liveLayout.setPadding(0, 0, 0, 0);
            liveLayout.setBackgroundResource(0);

            //移除悬浮窗
            floatingView.removeView();
            floatingView.quit();
            floatingView = null;
        }
        //重新给悬浮窗赋值
        if (isDoc) {
            fixedView = linDoc;
            resizeView = relVideo;
            position = 0;

        } else {
            fixedView = relVideo;
            resizeView = linDoc;
            position = 0;
        }

        // The floated view is taken out of relTop first because a view can have only one parent.
        // The other pane goes in at index 0, so it is drawn beneath relTop's later children.
        relTop.removeView(fixedView);
        relTop.addView(resizeView, position);

        floatingView = new LiveFloatingView(LiveVideoActivity.this, fixedView, layoutParamsFloating);
        floatingView.setImgClick(imgCloseClick);
    }

    /**
     * Sets the surface listener before any surface exists, so onSurfaceTextureAvailable starts the
     * stream once the texture is ready. It then hands the listener, DocView and player to DWLive,
     * keeps the screen on, and loads the current flower count.
     */
    private void initVideo() {
        alreadyInitVideo = true;
        videoView.setSurfaceTextureListener(this);
        player = new DWLivePlayer(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnPreparedListener(this);
        dwLive.setDWLivePlayParams(myDWLiveListener, this, liveDoc, player);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getFlowersNumber(liveVideoBean.getRoomId());
    }

    @SuppressLint("InflateParams")
    private void initChat() {
        recyclerViewChat.setLayoutManager(new LinearLayoutManager(this));
        chatData = new ArrayList<>();
        mChatAdapter = new LivePublicChatAdapter(chatData);
        // Inflated with a null root because the adapter attaches the empty view itself; the lint
        // warning is suppressed above.
        mChatAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data_chat_layout, null));
        recyclerViewChat.setAdapter(mChatAdapter);
    }

    /**
     * 横竖屏旋转时会调用
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (floatingView != null) {
            WindowManager.LayoutParams wmParams = floatingView.getWmParams();
            wmParams.x = 180;
            wmParams.y = 600;
            floatingView.updateContainer(wmParams);
        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (player != null) {
            videoView.setLayoutParams(getVideoSizeParams());
        }
    }

    /**
     * Restarts the stream on a surface that survived the pause. muteAudio(true) requests transient
     * audio focus on the music stream. The floating window removed in onPause is then rebuilt, but
     * only after initVideo has run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (surfaceN != null) {
            dwLive.start(surfaceN);
        }

        muteAudio(true);
        //首次进入 不可能切换 屏幕逻辑
        if (alreadyInitVideo) {
            setIsSwitchVideoResume();
        }
    }

    /**
     * When the document pane is enabled, this rebuilds a floating window from isSwitchVideo: 0
     * floats relVideo, 1 floats linDoc, and -1 first detaches relVideo from linVideoContent and
     * then floats it. Any exception while building the window is logged and swallowed. Without a
     * document, the first call moves relVideo into relTop in place of linDoc and sets 0, so later
     * calls change nothing. The switch button also calls this.
     */
    private void setIsSwitchVideoResume() {
        if (VIEW_VISIBLE_TAG.equals(dwLive.getTemplateInfo().getPdfView())) {//文档开启
            try {
                switch (this.isSwitchVideo) {
                    case 0:
                        //文档全屏 视频悬浮
                        floatingView = new LiveFloatingView(LiveVideoActivity.this, relVideo, layoutParamsFloating);
                        break;
                    case 1:
                        //文档悬浮  视频全屏
                        floatingView = new LiveFloatingView(LiveVideoActivity.this, linDoc, layoutParamsFloating);
                        break;
                    default:
                        linVideoContent.removeView(relVideo);//将悬浮窗内的view先移除
                        floatingView = new LiveFloatingView(LiveVideoActivity.this, relVideo, layoutParamsFloating);
                        break;
                }
                ivDouble.setVisibility(View.VISIBLE);
                floatingView.setImgClick(imgCloseClick);
            } catch (Exception e) {
                LogUtil.i("将悬浮窗的弹出时的崩溃捕获");
            }
        } else {
            if (isSwitchVideo == -1) {
                linVideoContent.removeView(relVideo);
                relTop.removeView(linDoc);
                relTop.addView(relVideo, 0);

                this.isSwitchVideo = 0;
            }
        }
    }

    /**
     * The floating window is removed here and rebuilt in onResume. DWLive is stopped even if the
     * player is not playing, and onResume restarts it with surfaceN.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (floatingView != null) {
            floatingView.removeView();
            floatingView.quit();
            floatingView = null;
        }

        if (player != null && player.isPlaying())
            player.pause();
        dwLive.stop();
    }

    @Override
    protected void onDestroy() {
        // The player is released before DWLive is destroyed, and the static bean is cleared so it
        // does not outlive the screen.
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
        }
        liveVideoBean = null;

        dwLive.onDestroy();
        super.onDestroy();
    }

    /**
     * In landscape, back unchecks fullscreen, and the checkbox listener rotates the screen back to
     * portrait instead of closing the activity.
     */
    @Override
    public void onBackPressed() {
        if (!ScreenUtils.isPortrait()) {
            ckFull.setChecked(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fits the video into an area as wide as the screen and one third of the screen height in
     * portrait, or the full height in landscape. A zero width or height is replaced by 600 or 400.
     * An oversized video is scaled down by its larger ratio, and a smaller one is scaled up by its
     * smaller ratio; both keep the aspect ratio, and the view is centred. For example, a 1080x1920
     * portrait screen gives a 1080x640 area, and a 1280x720 video uses a ratio of max(1.185,
     * 1.125), giving 1080x608. A 0x0 video becomes 600x400, scaled by min(1.8, 1.6) to 960x640.
     * Callers must ensure player is non-null.
     */
    private RelativeLayout.LayoutParams getVideoSizeParams() {

        int screenWidth;
        int screenHeight;
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        screenHeight = ScreenUtils.isPortrait() ? point.y / 3 : point.y;
        int posterWidth = player.getVideoWidth();
        int posterHeight = player.getVideoHeight();
        if (posterWidth == 0) {
            posterWidth = 600;
        }
        if (posterHeight == 0) {
            posterHeight = 400;
        }

        int resultWidth;
        int resultHeight;
        if (posterWidth > screenWidth || posterHeight > screenHeight) {
            float value = Math.max(posterWidth / (float) screenWidth, posterHeight / (float) screenHeight);
            resultWidth = (int) Math.ceil((float) posterWidth / value);
            resultHeight = (int) Math.ceil((float) posterHeight / value);
        } else {
            float val = Math.min(screenWidth / (float) posterWidth, screenHeight / (float) posterHeight);
            resultWidth = (int) Math.ceil((float) posterWidth * val);
            resultHeight = (int) Math.ceil((float) posterHeight * val);
        }

        RelativeLayout.LayoutParams vp = new RelativeLayout.LayoutParams(resultWidth, resultHeight);
        vp.addRule(RelativeLayout.CENTER_IN_PARENT);
        return vp;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // If playback is already running, only the new surface is attached; otherwise DWLive
        // starts the stream on it.
        surfaceN = new Surface(surfaceTexture);
        if (player.isPlaying()) {
            player.setSurface(surfaceN);
        } else {
            dwLive.start(surfaceN);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        surfaceN = null;
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int i2, int sarNum) {
        // A zero size comes before the real dimensions are known, so the layout is kept until a
        // non-zero size arrives.
        if (width != 0 && height != 0) {
            LogUtils.i("onVideoSizeChanged:After");
            videoView.setLayoutParams(getVideoSizeParams());
        } else {
            LogUtils.i("onVideoSizeChanged:before");
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // The loading spinners stay up from onLiveStatus(PLAYING) until this point, and the player
        // only starts once it is prepared.
        setLoadingRatingVisible(false);
        tvPcPortraitPrepare.setVisibility(View.GONE);
        player.start();
    }

    @OnClick({R.id.back, R.id.iv_double, R.id.iv_switch, R.id.rel_top, R.id.ck_flower, R.id.tv_enroll})
    public void onViewClicked(View view) {

        //防止重复点击
        if (NoDoubleClick.isFastClick(view.getId())) {
            ToastUtils.showLong("点击太频繁了哟");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_enroll:
                clickSign();
                break;
            case R.id.iv_switch:
                setIsSwitchVideoResume();
                break;
            case R.id.rel_top:
                // With a document, the switch button appears when nothing is floating, so the user
                // can float a pane again. While a pane floats, the double-pane button appears and
                // the switch button copies its visibility (VISIBLE).
                if (VIEW_VISIBLE_TAG.equals(dwLive.getTemplateInfo().getPdfView())) {//文档开启
                    if (floatingView == null) {
                        ivDouble.setVisibility(View.GONE);
                        ivSwitch.setVisibility(View.VISIBLE);
                    } else {
                        ivDouble.setVisibility(View.VISIBLE);
                        ivSwitch.setVisibility(ivDouble.getVisibility());
                    }
                }
                linTitle.setVisibility(View.VISIBLE);
                relFull.setVisibility(View.VISIBLE);
                // The controls shown here are hidden again by countDownTimer's onFinish after 5
                // seconds.
                countDownTimer.start();
                break;
            case R.id.back:
                if (!ScreenUtils.isPortrait()) {
                    ckFull.setChecked(false);
                } else {
                    finish();
                }
                break;
            case R.id.iv_double:
                // The button's selected state is the source of isDoc, so each tap swaps the panes.
                ivDouble.setSelected(!ivDouble.isSelected());
                toggleVideoDoc(ivDouble.isSelected());
                break;

            case R.id.ck_flower:
                if (!Util.isLoggedIn()) {
                    CustomDialogTitleBtn customDialogTitleBtn = new CustomDialogTitleBtn(this).setTvContent(liveVideoBean.getTelephone());
                    customDialogTitleBtn.getTvContent().setBackgroundResource(0);
                    customDialogTitleBtn.getTvTitle().setText("-- 温馨提示 --");
                    customDialogTitleBtn.getTvTitle().setTextColor(ContextCompat.getColor(this, R.color.c41240c));
                    customDialogTitleBtn.getCancelText().setTextColor(ContextCompat.getColor(this, R.color.c3));
                    customDialogTitleBtn.getTvContent().setTextColor(ContextCompat.getColor(this, R.color.c41240c));
                    customDialogTitleBtn.getSureText().setText("前往登录");
                    customDialogTitleBtn.setTvContent("登录后即可参与互动~");
                    customDialogTitleBtn.setActionListener(view1 -> {
                        startActivity(new Intent(this, LoginActivity.class));
                    });
                    customDialogTitleBtn.show();
                    return;
                }

                // A bean value of 0 blocks gifting before any request is sent.
                if (liveVideoBean.getSendFlowers() == 0) {//禁止赠送
                    CustomDialogTip customDialogTip = new CustomDialogTip(this, "");
                    customDialogTip.getTextView().setText("本直播暂未开通送花互动功能哦~");
                    customDialogTip.getTvTitle().setText("-- 温馨提示 --");
                    customDialogTip.show();
                    return;
                }
                sendFlower();
                break;
        }
    }

    /**
     * 赠送鲜花
     */
    private void sendFlower() {
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("roomId", liveVideoBean.getRoomId());
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showLong("送花失败");
        }

        new MyHttpUtil().getDataNotSame(false, this, "/auth/teacher/get_current", "/online_live/live/send_flower", parameter, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {

                // Each successful gift gets its own handler, so bursts from quick repeat gifts run
                // side by side.
                NoLeakHandler mHandler = new NoLeakHandler(LiveVideoActivity.this);
                mHandler.sendEmptyMessageDelayed(0, 0);

                int flowerNumber = 0;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    flowerNumber = jsonObject.optInt("flowerNumber");
                    tvFlowers.setText(StringUtil.int2String(flowerNumber));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                sendPublicChatMsg("hr5Ja80RNPv2RuiF=" + flowerNumber);
            }

            @Override
            public void onFail(String result) {

            }

            @Override
            public void onFail(int result, String msg) {
                if (result == 10045) {
                    ToastUtils.showLong(msg);
                    setEnable(ckFlower, false);
                    liveVideoBean.setAllowSendFlower(0);
                } else {
                    ToastUtils.showLong(msg);
                }
            }
        });
    }

    /**
     * 查看鲜花数量
     */
    public void getFlowersNumber(int roomId) {
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("roomId", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = RequestUtil.postRequest(this, null, "/online_live/live/room_flower_number", parameter, false);
        if (request != null) {
            request.execute(new MyStringCallback<BaseCallModel<FlowerNumberBean>>(this) {
                @Override
                public void onResponseSuccess(Response<BaseCallModel<FlowerNumberBean>> response) {
                    super.onResponseSuccess(response);
                    tvFlowers.setText(StringUtil.int2String(response.body().getData().getFlowerNumber()));
                }
            });
        }
    }

    /**
     * 检查敏感词句
     */
    public void checkWords(String word) {
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("word", word);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = RequestUtil.postRequest(this, null, "/online_live/live/check_sensitive_word", parameter, false);
        if (request != null) {
            request.execute(new MyStringCallback<BaseCallModel<WordBean>>(this) {
                @Override
                public void onResponseSuccess(Response<BaseCallModel<WordBean>> response) {
                    super.onResponseSuccess(response);
                    sendPublicChatMsg(response.body().getData().getWord());
                }
            });
        }
    }

    /**
     * 登记点击
     */
    private void clickSign() {
        Dialog dialog = new LoadDialog().loadDialog(this, "执行中");
        dialog.show();
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("roomId", liveVideoBean.getRoomId());
            parameter.put("userId", Util.isLoggedIn() ? Integer.valueOf(Util.getUserId(this)) : "0");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showLong("获取报名信息失败");
            dialog.dismiss();
        }

        new MyHttpUtil().getHomeData(false, this, parameter, "/online_live/live/click_sign", new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                CustomDialogTitleBtn customDialogTitleBtn = new CustomDialogTitleBtn(LiveVideoActivity.this).setTvContent(liveVideoBean.getTelephone());
                customDialogTitleBtn.getTvTitle().setTextColor(ContextCompat.getColor(LiveVideoActivity.this, R.color.c41240c));
                customDialogTitleBtn.getCancelText().setVisibility(View.GONE);
                customDialogTitleBtn.setActionListener(view1 -> {

                    // 跳转到拨号界面，同时传递电话号码
                    Intent dialIntent = new Intent();
                    Uri data = Uri.parse("tel:" + liveVideoBean.getTelephone());
                    dialIntent.setAction(Intent.ACTION_DIAL);
                    dialIntent.setData(data);
                    startActivity(dialIntent);
                });
                customDialogTitleBtn.show();
            }

            @Override
            public void onFail(String result) {
                ToastUtils.showLong(result);
                dialog.dismiss();
            }
        });
    }

    /**
     * Plays a short heart burst. Each message adds one random flower heart, then schedules another
     * after 200 ms while count, before it is incremented, is below a fresh random bound of 2 to 4.
     * Counts 0 and 1 always continue, 2 continues for a bound of 3 or 4, 3 only for 4, and 4
     * never, so each burst shows 3 to 5 hearts.
     */
    private class NoLeakHandler extends Handler {
        private WeakReference<LiveVideoActivity> mActivity;
        private int count = 0;

        public NoLeakHandler(LiveVideoActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Posting to heartLayout runs the add on its UI thread.
            heartLayout.post(() -> heartLayout.addHeartImgResource(flowers[new Random().nextInt(flowers.length)]));
            if (count++ < (new Random().nextInt(3) + 2)) {
                sendEmptyMessageDelayed(0, 200);
            }
        }
    }

    /**
     * Request code 1101 matches the settings intent started from the overlay dialog in initData.
     * Without the permission the screen closes; with it, video and chat are set up. Below API 23
     * it falls back to the runtime-permission request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1101) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(this)) {
                    Util.t(this, "获取悬浮窗权限失败");
                    finish();
                } else {
                    initVideo();
                    initChat();
                }
            } else {
                getPermission();
            }
        }
    }

    /**
     * Copies the sender, text, raw time and avatar; callers reformat the time. Item type 0 is
     * other users, 1 is the current viewer (when viewerId is not "0"), and 2 is any message
     * containing the flower marker, which overrides the other two.
     */
    final ChatEntity getChatEntity(ChatMessage chatMessage) {
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setUserId(chatMessage.getUserId());
        chatEntity.setUserName(chatMessage.getUserName());
        chatEntity.setPrivate(!chatMessage.isPublic());
        if (!"0".equals(viewerId) && chatMessage.getUserId().equals(viewerId)) {
            chatEntity.setPublisher(true);
        } else {
            chatEntity.setPublisher(false);
        }
        chatEntity.setMsg(chatMessage.getMessage());

        chatEntity.setTime(chatMessage.getTime());

        chatEntity.setUserAvatar(chatMessage.getAvatar());
        chatEntity.setItemType(0);
        if (!"0".equals(viewerId) && chatEntity.getUserId().equals(viewerId)) {
            chatEntity.setItemType(1);
        }
        if (chatEntity.getMsg().contains("hr5Ja80RNPv2RuiF=")) {//鲜花
            chatEntity.setItemType(2);
        }

        return chatEntity;
    }

    //添加聊天对象
    final void addChatEntity(ChatEntity chatEntity) {
        if (chatData.size() > 300) {//超过300条时移除最早的一条
            chatData.remove(0);
        }
        chatData.add(chatEntity);

        mChatAdapter.notifyDataSetChanged();
        recyclerViewChat.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
    }

    //发送公共聊天文本消息
    String sendMsg;

    public void sendPublicChatMsg(String test_msg) {
        this.sendMsg = test_msg;
        DWLive.getInstance().sendPublicChatMsg(test_msg);
    }

    /**
     * Asks for SYSTEM_ALERT_WINDOW through the runtime-permission library. onAllGranted sets up
     * video and chat, while onDeined does nothing, so a refusal leaves the loading spinners
     * showing.
     */
    private void getPermission() {
        new RTPermission.Builder().permissions(Manifest.permission.SYSTEM_ALERT_WINDOW).start(this, this);
    }

    @Override
    public void onAllGranted(String[] permissions) {
        initVideo();
        initChat();
    }

    @Override
    public void onDeined(String[] permissions) {
    }

    /**
     * True requests transient audio focus on the music stream with a listener that only logs
     * changes; false abandons focus. It returns whether the request was granted.
     */
    public boolean muteAudio(boolean bMute) {
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        boolean result;
        if (bMute) {
            result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAudioManager.abandonAudioFocus(null);
        }

        LogUtils.i("pauseMusic bMute=" + bMute + " result=" + result);

        return result;
    }

    private final AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = focusChange -> LogUtil.i("onAudioFocusChange focusChange = " + focusChange);

    /**
     * Keeps the selected and clickable states in step; the flower button is set through this on
     * start and after failure code 10045.
     */
    public void setEnable(View child, boolean enable) {
        child.setSelected(enable);
        child.setClickable(enable);
    }

    /**
     * 显示加载框
     */
    public void setLoadingRatingVisible(boolean isVisible) {
        if (isVisible) {
            linLoading.setVisibility(View.VISIBLE);
            ViewUtil.rotating(pcPortraitProgressBar);

            linDocLoading.setVisibility(View.VISIBLE);
            ViewUtil.rotating(ivDocLoading);
        } else {
            linLoading.setVisibility(View.GONE);

            linDocLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Five-second timer started by tapping relTop; the one-second ticks do nothing, and onFinish
     * hides the title, the fullscreen bar and both pane buttons.
     */
    CountDownTimer countDownTimer = new CountDownTimer(5 * 1000L, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            ivDouble.setVisibility(View.GONE);
            ivSwitch.setVisibility(View.GONE);
            linTitle.setVisibility(View.GONE);
            relFull.setVisibility(View.GONE);
        }
    };
}
