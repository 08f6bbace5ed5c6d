/*
 * Holds one server entry with name and time strings, both defaulting to empty.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class Server(
    @Json(name = "name") val name: String = "",
    @Json(name = "time") val time: String = ""
)
