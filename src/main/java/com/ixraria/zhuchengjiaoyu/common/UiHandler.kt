package com.ixraria.zhuchengjiaoyu.common

import android.os.Handler
import android.os.Looper

/**
 * describe：主线程 Handler，用于从子线程切回主线程
 */
object UiHandler : Handler(Looper.getMainLooper())
