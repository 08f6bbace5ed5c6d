/*
 * Holds splash ad items; list has no default, so the JSON must supply "list".
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class SplashAdBean(
        @Json(name = "list") val list: List<ADItem>
)
