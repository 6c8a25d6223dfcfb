/*
 * Replaces the process-wide uncaught exception handler and keeps the previous one. On a crash it
 * opens ErrorActivity in a new task, then ends the process. init must run with a context able to
 * start activities before any crash is handled.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.content.Context;
import android.content.Intent;

import com.ixraria.zhuchengjiaoyu.ui.activity.error.ErrorActivity;

public class CrashHanlder implements Thread.UncaughtExceptionHandler {


    private static CrashHanlder INSTANCE = new CrashHanlder();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHanlder(){

    }

    public static CrashHanlder getInstance(){
        return INSTANCE;
    }

    public void init(Context context){
        this.mContext = context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // handleException is true for any non-null throwable, so the saved handler only ever sees
        // a null one.
        if (!handleException(e) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        } else {

            Intent intent = new Intent(mContext, ErrorActivity.class);
            // NEW_TASK lets a non-activity context start the error screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            System.exit(0);
        }
    }

    private boolean handleException(Throwable e) {
        return e != null;
    }
}
