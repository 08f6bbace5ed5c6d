/*
 * Hot search payload: SearchGame entries plus LabelBean categories read from the classify key.
 */
package com.belvitec.game.app.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class HotSearchBean(
    @Json(name = "game") val game: List<SearchGame> = listOf(),
    @Json(name = "classify") val classify: List<LabelBean> = listOf()
)
