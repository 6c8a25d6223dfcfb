/*
 * Handles push broadcasts whose JSON payload sits in the "cn.jpush.android.EXTRA" extra. Every
 * broadcast first goes through savePush, which reads the payload's "type". For three types it
 * raises a flag in the "userinfo" preferences, and for any non-empty type it re-broadcasts that
 * type on an app action. Only when the action is the notification-opened one does parseMsgJson
 * pick a screen to open. If the app is in the foreground it opens the target screen directly;
 * otherwise it starts HomeActivity and hands over the type.
 */
package com.ixraria.zhuchengjiaoyu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixraria.zhuchengjiaoyu.ui.activity.birthday.BirthdayActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.course.courselist.CourseListActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.myquestion.MyQuestionActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.web.WebActivity;
import com.ixraria.zhuchengjiaoyu.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null extras bundle makes getString throw a NullPointerException. Parse failures in the
        // helpers are swallowed there, but other exceptions land here and are ignored, so a bad
        // push never crashes the receiver.
        try {
            Bundle bundle = intent.getExtras();
            // This runs before the action check, so the flags and the in-app broadcast happen both
            // when a notification arrives and when it is tapped.
            savePush(context, bundle);// 保存到share中
            if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                String content = bundle.getString("cn.jpush.android.EXTRA");
                parseMsgJson(context, content);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 保存推送信息
     */
    private void savePush(Context context, Bundle bundle) {
        try {
            String content = bundle.getString("cn.jpush.android.EXTRA");
            JSONObject jsonObject = new JSONObject(content);
            String type = jsonObject.optString("type");
            // optString returns "" for a missing key, so a payload without "type" writes no flag
            // and sends no broadcast.
            if (!TextUtils.isEmpty(type)) {
                SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();

                // commit writes synchronously. Types outside these three, such as BANNER or
                // CUSTOM, set no flag but still reach the broadcast below.
                switch (type) {
                    case "BIRTHDAY"://生日推送
                        editor.putBoolean("showBirthday", true).commit();
                        break;
                    case "MEDIA_UPDATE"://课程更新
                        editor.putBoolean("showCourse", true).commit();
                        break;
                    case "ANSWER_QUESTION"://问题已回答
                        editor.putBoolean("showAnswer", true).commit();
                        break;
                }

                // The broadcast carries the raw type string, so a receiver registered for this
                // action can tell which kind of push arrived.
                Intent intent = new Intent();
                intent.setAction("com.ixraria.zhuchengjiaoyu.homeReceive");
                intent.putExtra("type", type);
                context.sendBroadcast(intent);
            }
        } catch (JSONException e) {
        }
    }

    private void parseMsgJson(Context context, String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            String type = jsonObject.optString("type");

            // Foreground means navigate straight to the matching screen. An unknown type falls
            // through the switch and nothing opens.
            if (Util.isForeground(context)) {
                switch (type) {
                    case "BIRTHDAY": //直接跳转生日页面
                        if (Util.isLoggedIn()) {
                            Intent intent = new Intent(context, BirthdayActivity.class);
                            // The receiver's Context is not an Activity, so starting an activity
                            // from it needs FLAG_ACTIVITY_NEW_TASK.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        break;
                    case "BANNER": //跳转banner
                        if (Util.isLoggedIn()) {
                            String title = jsonObject.optString("urlTitle");
                            String url = jsonObject.optString("url");

                            startWeb(context, title, url);
                        }
                        break;
                    // Unlike BANNER, CUSTOM opens the page whether or not the user is logged in.
                    // Missing url or urlTitle become empty strings.
                    case "CUSTOM":
                        String title = jsonObject.optString("urlTitle");
                        String url = jsonObject.optString("url");

                        startWeb(context, title, url);
                        break;
                    case "ANSWER_QUESTION":
                        if (Util.isLoggedIn()) {
                            Intent intent = new Intent(context, MyQuestionActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        break;
                    case "MEDIA_UPDATE":
                        // If "courseInfo" is absent, optJSONObject returns null. The next line
                        // then throws a NullPointerException, which this method's JSONException
                        // catch misses; the catch in onReceive absorbs it.
                        JSONObject courseInfo = jsonObject.optJSONObject("courseInfo");
                        int subject = courseInfo.optInt("subject", 0);
                        int section = courseInfo.optInt("section", 0);
                        String subjectName = courseInfo.optString("subjectName", "");
                        String sectionName = courseInfo.optString("sectionName", "");

                        // SINGLE_TOP reuses an existing CourseListActivity when it is already at
                        // the top of the task instead of stacking a second copy.
                        Intent intent = new Intent(context, CourseListActivity.class)
                                .putExtra("subject", subject)
                                .putExtra("section", section)
                                .putExtra("subjectName", subjectName)
                                .putExtra("sectionName", sectionName)
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                }
            } else {
                //启动HomeActivity
                Intent intent = new Intent(context, HomeActivity.class);
                intent.putExtra("type", type);
                // Only these two types keep their url and urlTitle inside the payload, so only
                // they pass the whole JSON string along with the type.
                if (type.equals("BANNER") || type.equals("CUSTOM"))
                    intent.putExtra("content", content);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Opens WebActivity in a new task with the given title and url as extras.
     */
    private void startWeb(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
