/*
 * Wraps the JSON "list" array of brief game entries; empty by default.
 */
package com.belvitec.game.app.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Home648Bean(
    @Json(name = "list") val list: List<BriefGameBean> = emptyList()
)
