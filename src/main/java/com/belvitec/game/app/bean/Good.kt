/*
 * Maps a JSON object with consume, id and name keys to properties.
 */
package com.belvitec.game.app.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Keep stops R8 or ProGuard from removing or renaming this class.
 */
@Keep
data class Good(
    @Json(name = "consume") val consume: String = "",
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = ""
)
