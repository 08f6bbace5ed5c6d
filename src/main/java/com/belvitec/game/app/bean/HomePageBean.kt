/*
 * Home page payload read from JSON: a search text plus banner, hot-game and new-game lists, each
 * defaulting to empty.
 */
package com.belvitec.game.app.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class HomePageBean(
    val search: String = "",
    @Json(name = "banner") val banner: List<Banner> = listOf(),
    @Json(name = "hotGame") val hotGame: List<BriefGameBean> = listOf(),
    @Json(name = "newGame") val newGame: List<BriefGameBean> = listOf()
)
