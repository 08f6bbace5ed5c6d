/*
 * Carries a short summary of one game read from JSON: its id and name, cover and icon images,
 * score and server as strings, optional video thumbnail and link, and label and privilege lists.
 * Each field has a Kotlin default of an empty string, 0 or an empty list.
 */
package com.belvitec.game.app.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class BriefGameBean(
        @Json(name = "cover_img") val coverImg: String = "",
        @Json(name = "gameid") val gameId: Int = 0,
        @Json(name = "gamename") val gameName: String = "",
        @Json(name = "suffix") val suffix: String = "",
        //String 游戏图标
        @Json(name = "icon") val icon: String = "",
        @Json(name = "label") val label: List<LabelBean> = emptyList(), //游戏标签
        @Json(name = "privilege") val privilege: List<String> = emptyList(), //游戏特权
        @Json(name = "score") val score: String = "",
        @Json(name = "server") val server: String = "",
        //String 游戏视频缩略图
        @Json(name = "video_img") val videoImg: String = "",
        //String 游戏视频链接
        @Json(name = "video_url") val videoUrl: String = ""
)
