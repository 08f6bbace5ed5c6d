/*
 * Pairs a game id with an image, read from the JSON keys gameid and img.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class ADItem(
        @Json(name = "gameid") val gameId: Int = 0,
        @Json(name = "img") val img: String = ""
)
