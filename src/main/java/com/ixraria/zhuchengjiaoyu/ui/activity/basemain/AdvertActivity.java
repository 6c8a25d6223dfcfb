/*
 * Full-screen splash advert that counts down four seconds and then opens either the home screen or
 * the welcome screen. The image URL, link and title are read from the "ad" SharedPreferences, and
 * a file already downloaded through OkDownload is shown in preference to loading the URL. Tapping
 * the countdown skips ahead, while tapping the image opens WebActivity with the stored link and
 * closes this screen. The timer is cancelled in onPause and started again in onResume.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.basemain;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.annimon.stream.Exceptional;
import com.annimon.stream.Stream;
import com.lzy.okserver.OkDownload;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.web.WebActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.welcome.WelcomeActivity;
import com.ixraria.zhuchengjiaoyu.util.HookHelper;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.glide.GlideUtil;

import java.io.File;
import java.util.Locale;

public class AdvertActivity extends AppCompatActivity implements View.OnClickListener {
    private SharedPreferences ad;
    private ImageView largeImg;
    private TextView down_count_text;
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.startStickyImmersiveMode(getWindow());
        setContentView(R.layout.activity_advert);
        largeImg = findViewById(R.id.largeImg);
        down_count_text = findViewById(R.id.down_count_text);
        ad = getSharedPreferences("ad", MODE_PRIVATE);
        String imageUrl = ad.getString("imageUrl", "");
        if (!TextUtils.isEmpty(imageUrl)) {
            //获取文件的下载路径
            String tagPath = OkDownload.getInstance().getTagPath(imageUrl);
            if (!TextUtils.isEmpty(tagPath)) {
                GlideUtil.loadObject(this, new File(tagPath), largeImg, GlideUtil.optionsMNull);
            } else {
                GlideUtil.load(this, imageUrl, largeImg, GlideUtil.optionsMNull);
            }
        }
        // Runs for 4000 ms with a tick every 1000 ms, and onTick shows the whole seconds left.
        myCountDownTimer = new MyCountDownTimer(4000, 1000);
        myCountDownTimer.start();
        largeImg.setOnClickListener(this);
        down_count_text.setOnClickListener(this);
        // Exceptional captures any exception thrown by the hook, so a failed hook leaves the plain
        // click listeners in place.
        Stream.of(largeImg, down_count_text).forEach(view -> Exceptional.of(() -> HookHelper.hookOnClickListener(view)));

    }

    @Override
    public void onClick(View v) {
        // Drops a click that NoDoubleClick reports as repeated for the same view id within 3500
        // ms.
        if (NoDoubleClick.isFastClick(v.getId(), 3500)) return;
        switch (v.getId()) {
            case R.id.down_count_text:
                // Calling onFinish directly runs startAc at once, and the running timer is
                // cancelled by onPause once the next screen comes forward.
                myCountDownTimer.onFinish();
                break;
            case R.id.largeImg:
                String url = ad.getString("url", "");
                // Without a stored link, tapping the image does nothing and the countdown keeps
                // running.
                if (TextUtils.isEmpty(url)) return;
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("ad", true);
                intent.putExtra("url", url);
                intent.putExtra("title", ad.getString("title", ""));
                startActivity(intent);

                finish();
                break;
        }
    }

    private void startAc() {
        if (getWelcome()) {
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
    }

    /**
     * True only when the welcome flag is set and the stored version equals the current version
     * code: stored 12 with the app at 13 gives false, which leads to WelcomeActivity.
     */
    public boolean getWelcome() {
        SharedPreferences share = getSharedPreferences("welcome", MODE_PRIVATE);
        boolean isFirst = share.getBoolean("welcome", false);
        int version = share.getInt("version", 0);
        return isFirst && version == Util.getVersionCode(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CountDownTimer.start begins again from the full 4000 ms, so returning to the screen
        // restarts the countdown.
        if (myCountDownTimer != null) {
            myCountDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 2999 ms left shows as 2 seconds, because the division truncates.
            down_count_text.setText(String.format(Locale.getDefault(), "跳过(%d)秒", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            down_count_text.setText("跳过(0)秒");
            startAc();
        }
    }
}
