/*
 * Carries one game id from JSON key gameid, with no default.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class DownloadItem(
    @Json(name = "gameid")
    val gameId: String
)
