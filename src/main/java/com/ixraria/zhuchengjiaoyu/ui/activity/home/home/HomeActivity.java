/*
 * Main tabbed screen: five fragments sit in a NoScrollViewPager, and the RadioGroup selects which
 * one is shown. At startup it builds the fragments, opens the "userinfo" preferences, starts a
 * screenshot listener that offers feedback, asks HomePresenter for the advert and requests storage
 * permissions. A logged-in user gets the push tag and the order check, and either order result
 * then triggers the version check. A user who is not logged in goes straight to the version check.
 * Either version outcome then calls jpushType, which acts on the launching Intent's "type". The
 * update dialog's callback drives the unknown-sources check, then the storage permission, then
 * DownloadAPK. A broadcast receiver refreshes the red dots.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.umeng.socialize.UMShareAPI;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.NoDestoryViewAdapter;
import com.ixraria.zhuchengjiaoyu.bean.MyOrderBean;
import com.ixraria.zhuchengjiaoyu.bean.VersionBean;
import com.ixraria.zhuchengjiaoyu.calback.DialogBackListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.birthday.BirthdayActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.feedback.FeedbackActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.LoginActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.web.WebActivity;
import com.ixraria.zhuchengjiaoyu.ui.fragment.course.course.CourseFragment;
import com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.doexercise.DoExerciseFragment;
import com.ixraria.zhuchengjiaoyu.ui.fragment.home.OrderInfoFragment;
import com.ixraria.zhuchengjiaoyu.ui.fragment.home.UpdateVerFragment;
import com.ixraria.zhuchengjiaoyu.ui.fragment.home.home.HomeFragment;
import com.ixraria.zhuchengjiaoyu.ui.fragment.livevideo.LiveVideoFragment;
import com.ixraria.zhuchengjiaoyu.ui.fragment.mine.mine.MineFragment;
import com.ixraria.zhuchengjiaoyu.ui.fragment.orderinfodialog.OrderInfoDialogFragment;
import com.ixraria.zhuchengjiaoyu.util.DownloadAPK;
import com.ixraria.zhuchengjiaoyu.util.ScreenShotListenManager;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogScreen;
import com.ixraria.zhuchengjiaoyu.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements HomeContract.IHomeView, OnPermissionResultListener, DialogBackListener<String>, UpdateVerFragment.OnFragmentInteractionListener, OrderInfoFragment.OnFragmentInteractionListener {
    @BindView(R.id.vpContent)
    NoScrollViewPager vpContent;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_exercise)
    RadioButton rbExercise;
    @BindView(R.id.rb_course)
    RadioButton rbCourse;
    @BindView(R.id.rb_live)
    RadioButton rbLive;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.rb_menu)
    RadioGroup rbMenu;
    @BindView(R.id.course_dot)
    View courseDot;
    private HomePresenter homePresenter;
    /**
     * Set from the version response and read later by onAllGranted when the APK download starts.
     */
    private String downloadUrl;
    Fragment homeFragment;
    Fragment doExerciseFragment;
    Fragment courseFragment;
    Fragment liveVideoFragment;
    Fragment mineFragment;
    /**
     * Each position must match its button's index in rbMenu, because setListener turns the checked
     * child's index into the page number; changeState also takes the last entry as MineFragment.
     */
    private List<Fragment> fragmentList;
    /**
     * Holds the flags "showCourse", "showAnswer" and "showBirthday" that drive the red dots and
     * the birthday screen.
     */
    private SharedPreferences userInfo;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private JpushReceived jpushReceived;

    @Override
    public Context getcontext() {
        return this;
    }


    @Override
    protected void onResume() {
        super.onResume();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(rbHome.getWindowToken(), 0);    //强制隐藏键盘
    }

    public Fragment getCurrentFragment() {
        // Returns the fragment on the page the ViewPager is showing now.
        return fragmentList.get(vpContent.getCurrentItem());
    }

    @Override
    protected void initData() {
        super.initData();
        initFragment();
        userInfo = getSharedPreferences("userinfo", Context.MODE_PRIVATE);

        //获取截屏监听事件并开启监听
        ScreenShotListenManager manager = ScreenShotListenManager.newInstance(this);
        // Clears any earlier listener and stops listening before the new listener is installed and
        // startListen is called.
        manager.setListener(null);
        manager.stopListen();
        manager.setListener(
                imagePath -> {
                    // Uses the top activity, so the dialog appears over whichever screen is in
                    // front when the screenshot is taken.
                    CustomDialogScreen customDialogScreen = new CustomDialogScreen(ActivityUtils.getTopActivity(), imagePath);
                    customDialogScreen.setActionListener(v -> {
                        // A user who is not logged in is sent to login and the dialog stays open.
                        if (!Util.isLoggedIn()) {
                            ActivityUtils.getTopActivity().startActivity(new Intent(ActivityUtils.getTopActivity(), LoginActivity.class));
                            return;
                        }
                        // The screenshot path goes to FeedbackActivity as a one-element list, and
                        // the dialog is closed.
                        ArrayList<String> list = new ArrayList<>();
                        list.add(imagePath);
                        customDialogScreen.cancel();
                        FeedbackActivity.startSelf(ActivityUtils.getTopActivity(), list);
                    });
                    customDialogScreen.show();
                }
        );
        manager.startListen();
    }

    @Override
    protected void initView() {
        super.initView();
        homePresenter = new HomePresenter(this);
        homePresenter.getAdvert();

        //权限换取广告地址的机会
        new RTPermission.Builder()
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .start(this, new OnPermissionResultListener() {
                    @Override
                    public void onDeined(String[] permissions) {
                        // Only a denial triggers a second advert request; a grant does nothing
                        // extra.
                        homePresenter.getAdvert();
                    }

                    @Override
                    public void onAllGranted(String[] permissions) {
                    }
                });

        /**
         *  没有进行登录，进行版本更新
         * */
        if (Util.isLoggedIn()) {
            // For a logged-in user the order callbacks call getVersion, so the order dialog comes
            // before the version check.
            homePresenter.getJpushTagId();
            homePresenter.getOrderData();
        } else {
            homePresenter.getVersion();
        }

    }

    @Override
    public void getVersionSuccess(VersionBean versionBean) {
        // The URL is kept, because the download waits until the user confirms in UpdateVerFragment
        // and the permissions are granted.
        downloadUrl = versionBean.getUrl();
        UpdateVerFragment updateVerFragment = UpdateVerFragment.newInstance(versionBean.getForceUpdate(),
                versionBean.getUpdateLog(),
                versionBean.getVersionNo());
        updateVerFragment.show(getSupportFragmentManager(), UpdateVerFragment.class.getSimpleName());
        // jpushType runs after both a successful and a failed version check, so navigation from a
        // push comes after the update dialog.
        jpushType();
    }

    @Override
    public void getVersionFail() {
        jpushType();
    }

    @Override
    public void getOrderDataSuccess(MyOrderBean myOrderBean) {
        // The order is passed to the dialog as the Serializable argument "bean".
        OrderInfoDialogFragment orderInfoDialogFragment = new OrderInfoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", myOrderBean);
        orderInfoDialogFragment.setArguments(bundle);
        orderInfoDialogFragment.show(getSupportFragmentManager(), OrderInfoDialogFragment.class.getSimpleName());
        if (homePresenter != null) homePresenter.getVersion();
    }

    @Override
    public void getOrderFail() {
        if (homePresenter != null) homePresenter.getVersion();
    }

    @Override
    protected void setListener() {
        super.setListener();
        rbCourse.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The flag is read before any write: checking the course tab clears it and hides the
            // dot, while unchecking shows the dot only if something has set the flag since.
            boolean showCourse = userInfo.getBoolean("showCourse", false);
            if (isChecked) {
                userInfo.edit().putBoolean("showCourse", false).apply();
                courseDot.setVisibility(View.GONE);
            } else {
                courseDot.setVisibility(showCourse ? View.VISIBLE : View.GONE);
            }
        });
        rbMenu.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked button's index in the group becomes the page index, and false switches
            // pages without the smooth-scroll animation.
            vpContent.setCurrentItem(rbMenu.indexOfChild(rbMenu.findViewById(checkedId)), false);
        });
    }

    private void getPermssion() {
        // Passes this activity as the listener, so onAllGranted or onDeined below handles the
        // result.
        new RTPermission.Builder()
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .start(this, this);
    }

    @Override
    public void onAllGranted(String[] permissions) {
        // The APK download starts only once both storage permissions are granted.
        new DownloadAPK(HomeActivity.this, downloadUrl).download();
    }

    @Override
    public void onDeined(String[] permissions) {
        Util.t2(this, "申请权限失败，无法更新！");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI so that Umeng share flows get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 10012 is the request code onFragmentInteraction uses for the unknown-sources settings
        // screen, so the install permission is checked again when the user comes back.
        if (requestCode == 10012) {
            if (Build.VERSION.SDK_INT >= 26) {
                //8.0手机以上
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
     * 判断JPush跳转
     */
    private void jpushType() {
        // With no type, only the "showBirthday" flag can open a screen.
        String type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "BIRTHDAY":
                    //生日祝福
                    if (Util.isLoggedIn()) {
                        startActivity(new Intent(this, BirthdayActivity.class));
                    }
                    break;
                // These types open nothing from here.
                case "MEDIA_UPDATE":
                    //点评更新
                    break;
                case "ANSWER_QUESTION":
                    //问题回复
                    break;
                // BANNER needs a login, but CUSTOM opens its page without one.
                case "BANNER":
                    //banner
                    if (Util.isLoggedIn()) {
                        parseBannerJson(getIntent().getStringExtra("content"));
                    }
                    break;
                case "CUSTOM":
                    //自定义消息
                    parseBannerJson(getIntent().getStringExtra("content"));
                    break;
            }
        } else {
            if (userInfo.getBoolean("showBirthday", false)) {
                //生日祝福
                startActivity(new Intent(this, BirthdayActivity.class));
            }
        }
    }

    private void parseBannerJson(String content) {
        try {
            // content must be a JSON object: a missing "urlTitle" or "url" key becomes an empty
            // string, and malformed content is logged while nothing opens.
            JSONObject object = new JSONObject(content);
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("title", object.optString("urlTitle"));
            intent.putExtra("url", object.optString("url"));
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initFragment() {
        homeFragment = new HomeFragment();
        doExerciseFragment = new DoExerciseFragment();
        courseFragment = new CourseFragment();
        liveVideoFragment = new LiveVideoFragment();
        mineFragment = new MineFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(homeFragment);
        fragmentList.add(doExerciseFragment);
        fragmentList.add(courseFragment);
        fragmentList.add(liveVideoFragment);
        fragmentList.add(mineFragment);
        vpContent.setAdapter(new NoDestoryViewAdapter(getSupportFragmentManager(), fragmentList, null));
        // The limit equals the number of pages, so all five fragments stay loaded when tabs
        // change.
        vpContent.setOffscreenPageLimit(fragmentList.size());
        // Starts on the home tab.
        rbHome.setChecked(true);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }


    @Override
    public void sure(String s) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回键
            moveTaskToBack(true);
            return true;
        }
        return false;
    }

    @Override
    public void onFragmentInteraction() {
        // Called from the update dialog: on API 26 and above the app needs permission to install
        // unknown apps, and if it is missing the settings screen opens and the flow continues in
        // onActivityResult.
        if (Build.VERSION.SDK_INT >= 26) {
            //8.0手机以上
            if (getPackageManager().canRequestPackageInstalls()) {
                getPermssion();
            } else {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), 10012);
            }

        } else {
            getPermssion();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jpushReceived = new JpushReceived();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixraria.zhuchengjiaoyu.homeReceive");
        // Only broadcasts with this action reach the receiver.
        registerReceiver(jpushReceived, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(jpushReceived);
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
    public void onFragmentInteraction(int reId) {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void initStatusLayout() {
        // Only a content view is configured, and it is shown at once.
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_home)
                .build();
        statusLayoutManager.showContent();
    }

    public void changeState(){
        // Only turns dots on: the course dot when "showCourse" is set, and MineFragment's dot when
        // "showAnswer" is set.
        boolean showCourse = userInfo.getBoolean("showCourse", false);
        if (showCourse) courseDot.setVisibility(View.VISIBLE);

        boolean showAnswer = userInfo.getBoolean("showAnswer", false);
        if (showAnswer) ((MineFragment) fragmentList.get(fragmentList.size() - 1)).onRedDotUpdate(true);
    }

    public class JpushReceived extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // MEDIA_UPDATE and ANSWER_QUESTION refresh the red dots through changeState; BIRTHDAY
            // and BANNER do nothing here.
            if ("com.ixraria.zhuchengjiaoyu.homeReceive".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");
                Log.i("shape_shadow_bottom", "02号接收了" + type);
                switch (type) {
                    case "BIRTHDAY":
                        //生日祝福

                        break;
                    case "MEDIA_UPDATE":
                        //点评更新
                        changeState();
                        break;
                    case "ANSWER_QUESTION":
                        //问题回复
                        changeState();
                        break;
                    case "BANNER":
                        //banner

                        break;
                }
            }
        }
    }
}
