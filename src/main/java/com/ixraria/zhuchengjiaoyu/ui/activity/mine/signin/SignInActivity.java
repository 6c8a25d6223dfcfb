/*
 * Shows the current user's sign-in QR code and links to the sign-in record page. initData sizes
 * the code from the screen and builds its payload: the user id, an ampersand, then an MD5 hex
 * digest of the id with a fixed suffix appended. initView reads that payload, so it must run after
 * initData. It draws the code on a worker thread and hands the bitmap back through the "qrCode"
 * LiveDataBus channel to an observer that loads it into the image view with rounded corners. The
 * action bar entry opens the record page, with click debouncing hooked onto it.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.signin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindBitmap;
import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sina.weibo.sdk.utils.MD5;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.livedata.LiveDataBus;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.util.HookHelper;
import com.ixraria.zhuchengjiaoyu.util.SharedPreferencesUtils;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.cuteqr.CuteR;

/**

 * Description : 签到页面

 */
@Route(path = "/signin/signinactivity")
public class SignInActivity extends BaseActivity {

    /**
     * Logo passed to CuteR.productLogo with the payload; the binding class decodes it from the
     * drawable resource.
     */
    @BindBitmap(R.drawable.img_qr_logo)
    Bitmap qrLogoBitmap;

    /*  ActionBar  */
    @BindView(R.id.action_text_view)
    AppCompatTextView actionTextView;
    @BindView(R.id.action_constraint_layout)
    ConstraintLayout actionConstraintLayout;
    /*  Sign In  */
    @BindView(R.id.code_image_view)
    ImageView codeImageView;

    /**
     * Set once in initData; for id "42" it reads "42&" followed by the 32 hex characters of the
     * MD5 of "42" plus the suffix.
     */
    private String qrData;
    /**
     * Computed in initData as 80% of the shorter screen side, e.g. 864 for a 1080 x 1920 screen.
     */
    private int qrSize;

    /**
     * 该Activity的启动入口
     */
    public static void startSelf(@NonNull Context context) {
        // No new-task flag is added, so the context is expected to be an Activity; the ARouter
        // path on this class reaches the same screen.
        context.startActivity(new Intent(context, SignInActivity.class));
    }

    /**
     * 初始化StatusLayout
     */
    @Override
    protected void initStatusLayout() {
        // Only a content view is configured, so this page has no loading, empty or error state and
        // shows its content at once.
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_sign_in)
                .build();
        statusLayoutManager.showContent();
    }

    /**
     * 初始化配置
     */
    @Override
    protected void initConfig() {
        // Brightness is raised for the lifetime of this screen so a scanner can read the code.
        super.initConfig();
        //将屏幕亮度设为约50%
        Util.setScreenBrightness(this, 127);
    }

    /**
     * 初始化实体类、数据等
     */
    @Override
    protected void initData() {
        super.initData();
        ARouter.getInstance().inject(this);
        //获取屏幕最小边长并用其计算二维码大小
        double qrWidth = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        //二维码大小为屏幕最小边长的80%
        qrSize = (int) (qrWidth * 0.8);
        //二维码中的字符串
        qrData = SharedPreferencesUtils.UserInfo.newInstance().getId() + "&";
        // Both parts read the id separately; a null id would concatenate as the text "null" in
        // both places rather than throw.
        qrData += MD5.hexdigest(SharedPreferencesUtils.UserInfo.newInstance().getId() + "YOUR_SIGNIN_SALT");
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        super.initView();
        //Action Bar
        actionTextView.setText("签到记录");
        // The record entry is hidden by default in the shared action bar layout, so it is shown
        // here and wired up in setListener.
        actionConstraintLayout.setVisibility(View.VISIBLE);
        //Sign In
        codeImageView.setKeepScreenOn(true);
        //生成二维码并加载到ImageView
        Context context = this;
        // QR generation runs off the UI thread; postValue may be called from this worker thread
        // and delivers the bitmap on the main thread.
        new Thread(() ->
                LiveDataBus.get()
                        .with("qrCode", Bitmap.class)
                        .postValue(CuteR.productLogo(
                                qrLogoBitmap,
                                qrData,
                                false,
                                Color.BLACK
                        ))
        ).start();
        // The observer is registered after the thread starts; LiveData hands the latest value to
        // an observer once it becomes active, so a bitmap posted earlier still arrives, and the
        // observation ends with this activity's lifecycle.
        LiveDataBus.get()
                .with("qrCode", Bitmap.class)
                .observe(this, bitmap -> Glide.with(context)
                        .load(bitmap)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(Util.dip2px(context, 12))))
                        .into(codeImageView)
                );
    }

    /**
     * 设置点击事件等各种监听
     */
    @Override
    protected void setListener() {
        super.setListener();
        // The path matches the @Route on SignInRecordActivity. The debounce hook below wraps the
        // listener already set, so it must come after setOnClickListener; Consumer.Util.safe
        // swallows any exception from the hook and leaves the plain listener in place.
        actionConstraintLayout.setOnClickListener(view -> //跳转签到记录
                ARouter.getInstance()
                        .build("/signinrecord/signinrecordactivity")
                        .navigation()
        );
        //设置防抖限制
        Stream.of(actionConstraintLayout)
                .forEach(Consumer.Util.safe(HookHelper::hookOnClickListener));
    }

    /**
     * 获取TitleActionBar的布局文件，用于替换TitleActionBar
     */
    @Override
    @LayoutRes
    protected int titleLayoutId() {
        // Same custom action bar layout as the record page, which supplies action_text_view and
        // action_constraint_layout.
        return R.layout.layout_actionbar;
    }

    /**
     * 获取TitleActionBar上的标题
     */
    @Override
    protected String titleString() {
        // Title shown in the action bar; the right-hand entry text is set separately in initView.
        return "面授签到";
    }
}
