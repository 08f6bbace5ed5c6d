/*
 * Holds the master and dev strings from JSON, each defaulting empty.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class WebUrlDetails(
    @Json(name = "master")
    val master: String = "",
    @Json(name = "dev")
    val dev: String = ""
)
