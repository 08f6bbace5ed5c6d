/*
 * Holds save-card settings decoded by Moshi; missing keys fall back to zero, false, an empty
 * string or empty lists.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class SaveCardBean(
    @Json(name = "countersign") val countersign: Int = 0,
    @Json(name = "economize") val economize: List<Economize> = emptyList(),
    @Json(name = "is_open") val isOpen: Boolean = false,
    @Json(name = "limit_time") val limitTime: String = "",
    @Json(name = "prohibitGame") val prohibitGame: List<String> = emptyList()
)
