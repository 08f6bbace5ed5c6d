/*
 * Holds one search suggestion; its JSON "id" key is read into gameId.
 */
package com.belvitec.game.app.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class SearchGame(
    @Json(name = "icon") val icon: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "id") val gameId: Int = 0
)
