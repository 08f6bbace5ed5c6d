/*
 * Message page payload wrapping the list of Message entries, empty by default.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class MessagePageBean(
    @Json(name = "list") val list: List<Message> = listOf()
)
