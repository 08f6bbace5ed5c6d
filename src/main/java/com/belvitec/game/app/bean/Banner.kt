/*
 * Describes one banner game read from JSON: its id, name, suffix and image, plus label and
 * privilege lists that default to empty.
 */
package com.belvitec.game.app.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Banner(
        @Json(name = "gameid") val gameId: Int = 0,
        @Json(name = "gamename") val gameName: String = "",
        @Json(name = "suffix") val suffix: String = "",
        @Json(name = "img") val img: String = "",
        @Json(name = "label") val label: List<LabelBean> = emptyList(), //游戏标签
        @Json(name = "privilege") val privilege: List<String> = emptyList() //游戏特权
)
