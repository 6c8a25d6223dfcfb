/*
 * Shows a restart screen. Tapping the restart text starts MainActivity in a fresh task and closes
 * this screen.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.error;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.ui.activity.basemain.MainActivity;

/**
 * 程序崩溃后显示的页面，可重新启动
 */
public class ErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        TextView restart = findViewById(R.id.restart_text);
        restart.setOnClickListener(v -> {
            // CLEAR_TASK together with NEW_TASK removes every activity in the task before
            // MainActivity starts, so no earlier screen remains underneath.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        });
    }
}
