/*
 * Holds a page of Server entries plus a separate "server" string from the JSON.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class ServerPageBean(
    @Json(name = "list") val list: List<Server> = emptyList(),
    @Json(name = "server") val server: String = ""
)
