/*
 * One message entry read from JSON; every text field defaults to empty.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class Message(
    @Json(name = "content") val content: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "is_read") var isRead: Boolean = false,
    @Json(name = "operation") val operation: String = "",
    @Json(name = "time") val time: String = "",
    @Json(name = "title") val title: String = ""
)
