package com.ixraria.zhuchengjiaoyu.bean

import java.io.Serializable

/**
 * 签到签退状态
 */
data class SignRecordBean(
    var sectionName : String? = null,
    var teacherName : String? = null,
    var state : Int = 0,
    var signDate:String? = null
) : Serializable
