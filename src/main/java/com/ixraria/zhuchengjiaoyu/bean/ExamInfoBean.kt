/*
 * Holds one page of exam-information items together with its paging counters, and is read from
 * JSON by Gson; both classes are Serializable, so a whole page can be passed as one object.
 */
package com.ixraria.zhuchengjiaoyu.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExamInfoBean(
    var currentPage: Int = 0,
    var pageSize: Int = 0,
    var totalPage: Int = 0,
    var totalRow: Int = 0,
    @SerializedName(value = "datas")
    var data: List<DataBean>? = null
) : Serializable {
    data class DataBean(
        var imgUrl: String? = null,
        var contentUrl: String? = null,
        var recommend: Int = 0,
        var id: Int = 0,
        var synopsis: String? = null,
        var title: String? = null,
        var createDate: String? = null
    ) : Serializable
}
