/*
 * Holds optional text fields and two integers as a Serializable data class, so equality, copy and
 * toString derive from every property.
 */
package com.ixraria.zhuchengjiaoyu.bean

import java.io.Serializable

/**
 * All properties have defaults, so Kotlin also generates a no-argument constructor; unset strings
 * stay null and both integers start at 0.
 */
data class ExamCalendarBean(
        var examCondition: String? = null,
        var passFractionUrl: String? = null,
        var examDate: String? = null,
        var tiroGuide: String? = null,
        var printDate: String? = null,
        var textbookFrame: String? = null,
        var signUpNotice: String? = null,
        var signUpDate: String? = null,
        var passFraction: String? = null,
        var printEntrance: String? = null,
        var printEntranceUrl: String? = null,
        var oneKeySelectFraction: String? = null,
        var id: Int = 0,
        var signUpNoticeUrl: String? = null,
        var signUpEntrance: String? = null,
        var selectFractionDate: String? = null,
        var examQuestionType: String? = null,
        var signUpEntranceUrl: String? = null,
        var type: Int = 0
) : Serializable
