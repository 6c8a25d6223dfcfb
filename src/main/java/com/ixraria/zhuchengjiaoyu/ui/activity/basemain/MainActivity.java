/*
 * Splash screen: it shows a splash image, waits two seconds on a CountDownTimer, then opens the
 * advert, home or welcome screen and finishes. setAnimation builds the timer in onCreate, onResume
 * starts it and onPause cancels it. The destination depends on the "ad" and "welcome"
 * SharedPreferences. The JPush plugin interface created in onCreate receives the start, stop and
 * activity-result callbacks.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.basemain;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPluginPlatformInterface;

import com.lzy.okserver.OkDownload;
import com.umeng.analytics.MobclickAgent;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.welcome.WelcomeActivity;
import com.ixraria.zhuchengjiaoyu.util.NetWorkUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.glide.GlideUtil;

public class MainActivity extends AppCompatActivity {
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.logo_image_view)
    ImageView logoImageView;
    @BindView(R.id.mask_constraint_layout)
    ConstraintLayout maskConstraintLayout;
    private CountDownTimer countDownTimer;
    private cn.jpush.android.api.JPluginPlatformInterface pHuaweiPushInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the task root it finishes at once. Finishing inside onCreate
        // sends the activity straight to onDestroy, so the lifecycle methods that use the
        // still-unset timer and plugin fields do not run.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        Util.startStickyImmersiveMode(getWindow());
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // For a 1080 x 1920 screen this is 0.5625, exactly 9/16, so the second distance below is
        // 0.
        float whRatio = (float) Util.getScreenWidth(this) / (float) Util.getScreenHeight(this);
        // Util.closerTo receives the three absolute distances and its result picks a case; every
        // case loads the same drawable with the same options.
        switch (Util.closerTo(Math.abs(whRatio - 0.5930807f),
                Math.abs(whRatio - 9f / 16f),
                Math.abs(whRatio - 1f / 2f))) {
            case 0:
                GlideUtil.loadObject(this,R.drawable.shadow_splash,imageView,GlideUtil.optionsMNull);
                break;
            case 1:
                GlideUtil.loadObject(this,R.drawable.shadow_splash,imageView,GlideUtil.optionsMNull);
                break;
            case 2:
                GlideUtil.loadObject(this,R.drawable.shadow_splash,imageView,GlideUtil.optionsMNull);
                break;
        }
        // This must run before onResume, which starts the timer created here without a null check.
        setAnimation();
        pHuaweiPushInterface = new cn.jpush.android.api.JPluginPlatformInterface(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        pHuaweiPushInterface.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Util.startStickyImmersiveMode(getWindow());
        // start() restarts the full two seconds, so coming back from the background waits again
        // from zero rather than resuming.
        countDownTimer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        countDownTimer.cancel();
    }

    @Override
    protected void onStop() {
        super.onStop();
        pHuaweiPushInterface.onStop(this);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (10001 == requestCode) {
            pHuaweiPushInterface.onActivityResult(this, requestCode, resultCode, data);
        }
    }


    private void setAnimation() {
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // A still-valid advert wins. Otherwise a welcome completed for this version code
                // leads to HomeActivity, and anything else leads to WelcomeActivity.
                if (getShowAd()) {
                    startActivity(new Intent(MainActivity.this, AdvertActivity.class));
                } else {
                    if (getWelcome()) {
                        startActivity(new Intent(MainActivity.this, HomeActivity.class));
                    } else {
                        startActivity(new Intent(MainActivity.this, WelcomeActivity.class));
                    }
                }
                // Finishing keeps the splash off the back stack, so Back from the next screen does
                // not return here.
                finish();
            }
        };
    }

    /**
     * Returns true only if OkDownload has a tag path for the stored URL, the URL is non-empty, now
     * is before the stored "time" and a network is available. With the default time of 0 it is
     * always false.
     */
    private boolean getShowAd(){
        boolean first = false;
        SharedPreferences preferences = getSharedPreferences("ad", 0);
        String imageUrl = preferences.getString("imageUrl", "");
        long time = preferences.getLong("time", 0L);
        String tagPath = OkDownload.getInstance().getTagPath(imageUrl);
        if (TextUtils.isEmpty(tagPath)) {
            return false;
        }
        if (!TextUtils.isEmpty(imageUrl) && System.currentTimeMillis() < time && NetWorkUtil.isNetworkAvailable(MainActivity.this))
            first = true;
        return first;
    }

    /**
     * Needs both the "welcome" flag and a stored "version" equal to the current version code.
     * Stored 5 against current 6 returns false, so after an update the welcome screen shows again.
     */
    public boolean getWelcome() {
        SharedPreferences preferences = getSharedPreferences("welcome", 0);
        boolean first = preferences.getBoolean("welcome", false);
        int oldVersion = preferences.getInt("version", 0);
        if (first && oldVersion == Util.getVersionCode(this)) {
            return true;
        }
        return false;
    }
}
