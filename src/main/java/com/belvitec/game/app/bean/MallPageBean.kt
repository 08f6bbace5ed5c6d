/*
 * Mall page payload: a list of Good items and an integer integral, default 0.
 */
package com.belvitec.game.app.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class MallPageBean(
    @Json(name = "goods") val goods: List<Good> = listOf(),
    @Json(name = "integral") val integral: Int = 0
)
