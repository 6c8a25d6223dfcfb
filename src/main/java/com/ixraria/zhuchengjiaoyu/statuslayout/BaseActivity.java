/*
 * Base screen for activities. onCreate installs activity_base, has the subclass build its
 * StatusLayoutManager in initStatusLayout, and puts that manager's root layout into
 * content_layout. An optional title layout is inflated from titleLayoutId(). The toolbar and title
 * views are then looked up and wired by titleBackClick, and the immersive bar is set up after
 * that. Subclass hooks run in a fixed order: initConfig before the content view, then initData,
 * initView and setListener after ButterKnife binding. Swipe-back is prepared before
 * super.onCreate, and each lifecycle step is logged, with resume and pause also reported to
 * analytics.
 */
package com.ixraria.zhuchengjiaoyu.statuslayout;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.annimon.stream.Optional;
import com.gyf.barlibrary.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.livedata.LiveDataBus;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.Util;

public abstract class BaseActivity extends AppCompatActivity implements BGASwipeBackHelper.Delegate {

    /**
     * Must be assigned by initStatusLayout. onCreate reads its root layout straight after that
     * call, so a null here throws a NullPointerException.
     */
    public StatusLayoutManager statusLayoutManager;

    protected LinearLayout contentLayout;   //主体内容
    protected LinearLayout titleLayout;     //自定义标题栏

    protected Toolbar toolbar;

    protected TextView titleText;   //Toolbar标题
    protected ConstraintLayout titleTextLayout;


    protected BGASwipeBackHelper mSwipeBackHelper;

    /**
     * Filled lazily by hideSoftKeyBoard the first time it runs, then reused.
     */
    private InputMethodManager inputMethodManager;
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Swipe-back setup runs ahead of super.onCreate, so the helper exists before the
        // activity's own creation and content view.
        if (isSupportSwipeBack()) {
            initSwipeBackFinish();
        }
        super.onCreate(savedInstanceState);
        Logger.v("%s: onCreate", getClass().getSimpleName());
        // Runs before setContentView, so a subclass can change window or theme configuration
        // before any view exists.
        initConfig();
        setContentView(R.layout.activity_base);
        initStatusLayout();

        contentLayout = findViewById(R.id.content_layout);
        // Subclass content sits inside the status manager's root, which is the one child this code
        // adds to content_layout.
        contentLayout.addView(statusLayoutManager.getRootLayout());

        titleLayout = findViewById(R.id.title_layout);
        // A titleLayoutId of 0 means no custom title; GONE removes the container from layout so it
        // takes no space.
        if (titleLayoutId() == 0) {
            titleLayout.setVisibility(View.GONE);
        }
        else {
            // Inflated with a null parent, so the title root's layout_ attributes are not applied;
            // addView then gives it default LinearLayout params.
            View view = LayoutInflater.from(this).inflate(titleLayoutId(), null);
            titleLayout.addView(view);
        }

        // Looked up after the title is added, so these views may come from the inflated title or
        // from activity_base. Any of them may be null, which titleBackClick and initImmersionBar
        // tolerate through Optional.
        toolbar = findViewById(R.id.toolbar);

        titleText = findViewById(R.id.title_text_view);
        titleTextLayout = findViewById(R.id.title_constraint_layout);

        // Binds after the title has been added, so subclass fields can point into the title views
        // as well as activity_base.
        ButterKnife.bind(this);
        initData();
        initView();
        setListener();

        titleBackClick();
        initImmersionBar();

        // The observer is tied to this activity's lifecycle. When NoDoubleClick.isFastClick(0,
        // 5000) returns true the message is dropped; otherwise Util.reLogin gets this activity and
        // the message.
        LiveDataBus.get().with("reLogin", String.class).observe(this, msg->{
            if (NoDoubleClick.isFastClick(0, 5000)) return;
            Util.reLogin(this, msg);
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.v("%s: onStart", getClass().getSimpleName());
    }

    /**
     * Each resume is logged and reported to the Umeng agent, paired with the matching report in
     * onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.v("%s: onResume", getClass().getSimpleName());
        /**
         * 统计分析
         */
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.v("%s: onPause", getClass().getSimpleName());
        /**
         * 统计分析
         */
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.v("%s: onStop", getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.v("%s: onDestroy", getClass().getSimpleName());
        // Guarded because the field is only set if initImmersionBar actually ran.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();  //在BaseActivity里销毁
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.v("%s: onRestart", getClass().getSimpleName());
    }

    /**
     * ###################################################################################
     * ##############                    Toolbar逻辑                             ##############
     * ###################################################################################
     */

    /**
     * 标题基本设置
     */
    protected void titleBackClick() {
        // Each step is skipped on its own when its view is absent from the current layout.
        Optional.ofNullable(titleText)
                .ifPresent(textView -> textView.setText(titleString()));
        Optional.ofNullable(titleTextLayout)
                .ifPresent(textLayout-> textLayout.setOnClickListener(view->clickTitle()));
        Optional.ofNullable(toolbar).ifPresent(toolbar->{
            // Keeps the toolbar's own title blank; the visible title text comes from titleText.
            toolbar.setTitle("");
            toolbar.setNavigationIcon(R.drawable.ic_chevron_left_white);
            setSupportActionBar(toolbar);
            // Set after setSupportActionBar, which installs its own navigation handling and would
            // otherwise replace this listener.
            toolbar.setNavigationOnClickListener(view -> clickBack());
        });
    }

    @LayoutRes
    protected abstract int titleLayoutId();

    /**
     * Read once, in titleBackClick, to fill titleText.
     */
    protected abstract String titleString();

    protected void clickTitle() {}

    /**
     * init is called once for the base settings. When a toolbar exists it is called again after
     * titleBar registers the toolbar, so the toolbar is laid out below the status bar.
     */
    protected void initImmersionBar() {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarColor(android.R.color.white)
                .navigationBarWithKitkatEnable(false)
                .keyboardEnable(true);
        mImmersionBar.init();
        Optional.ofNullable(toolbar)
                .ifPresent(toolbar -> mImmersionBar.titleBar(toolbar).init());
    }

    /**
     * Default for the toolbar back arrow is to finish; override to intercept.
     */
    protected void clickBack() {
        finish();
    }

    public void hideSoftKeyBoard() {
        // peekDecorView does not create a decor view, so nothing happens if the window has none.
        // The InputMethodManager is fetched once and cached in the field.
        Optional.ofNullable(getWindow().peekDecorView())
                .ifPresent(view->((InputMethodManager) Optional.ofNullable(inputMethodManager)
                        .orElseGet(() -> inputMethodManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)))
                .hideSoftInputFromWindow(view.getWindowToken(), 0)
                );
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, which only requests closing, so the window token is still valid
        // here.
        hideSoftKeyBoard();
    }

    /**
     * ###################################################################################
     * ##############                    侧滑关闭                            ##############
     * ###################################################################################
     */

    private void initSwipeBackFinish() {
        // The activity is passed as both host and delegate, so the swipe callbacks below arrive
        // here.
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);

        // Always true on this path, since onCreate only calls this method when isSupportSwipeBack
        // returned true.
        mSwipeBackHelper.setSwipeBackEnable(isSupportSwipeBack());
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        // 设置是否是微信滑动返回样式
        mSwipeBackHelper.setIsWeChatStyle(true);
        // 设置阴影资源 id
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        // 设置是否显示滑动返回的阴影效果
        mSwipeBackHelper.setIsNeedShowShadow(true);
        // 设置阴影区域的透明度是否根据滑动的距离渐变
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        // 设置触发释放后自动滑动返回的阈值
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        // 设置底部导航条是否悬浮在内容上
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }

    /**
     * 是否支持滑动返回。这里在父类中默认返回 true 来支持滑动返回，如果某个界面不想支持滑动返回则重写该方法返回 false 即可
     */
    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
    }

    @Override
    public void onSwipeBackLayoutCancel() {
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // A completed swipe hands the closing of the activity to the helper.
        mSwipeBackHelper.swipeBackward();
    }


    /**
     * Must assign statusLayoutManager. It runs after setContentView and before onCreate reads the
     * manager's root layout.
     */
    protected abstract void initStatusLayout();

    /**
     * initialize data
     */
    protected void initData() {

    }

    /**
     * initialize view
     */
    protected void initView() {

    }

    /**
     * set listeners
     */
    protected void setListener() {

    }

    /**
     * initialize configuration
     */
    protected void initConfig() {

    }

}
