/*
 * Describes one gift entry, with snake_case JSON keys such as is_receive and surplus_sum mapped to
 * properties.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

/**
 * Defaults of zero, false and empty strings allow a no-argument instance.
 */
data class Gift(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "is_receive") val isReceive: Boolean = false,
    @Json(name = "key") val key: String = "",
    @Json(name = "method") val method: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "surplus_sum") val surplusSum: Int = 0
)
