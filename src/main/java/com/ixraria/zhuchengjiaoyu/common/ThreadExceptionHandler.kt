/*
 * Runs a supplied callback for a thread that died from an uncaught exception, on a fresh thread
 * that has its own prepared Looper.
 */
package com.ixraria.zhuchengjiaoyu.common

import android.os.Looper

/**
 * describe：子线程Crash监听：
 */
internal class ThreadExceptionHandler constructor(private val handler: (t: Thread, e: Throwable) -> Unit): Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        val thread: Thread = Thread(Runnable {
            // 在新线程中准备Looper后再调用handler
            Looper.prepare()
            handler.invoke(t, e)
            // loop() blocks, so this thread stays alive after the callback returns.
            Looper.loop()
        })

        thread.start()
    }
}
