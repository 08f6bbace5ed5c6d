/*
 * A label's id and name; absent values default to 0 and empty.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class LabelBean(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = ""
)
