package com.belvitec.game.app.bean

import com.squareup.moshi.Json

/**
 *
 * version	版本信息
 * content	更新的内容
 * int_version	安卓版本
 * url	下载地址
 * pack	包名
 * is_force	强制更新
 *
 */
data class AppInfo(
        val version: String = "",
        val content: String = "",
        @Json(name = "int_version") val intVersion: Int = 0,
        val url: String = "",
        val pack: String = "",
        @Json(name = "is_force") val isForce: Boolean = false
)
