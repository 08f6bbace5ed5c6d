/*
 * Holds a page of search results as brief game entries under "list".
 */
package com.belvitec.game.app.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class SearchResultBean(
    @Json(name = "list") val list: List<BriefGameBean> = emptyList()
)
