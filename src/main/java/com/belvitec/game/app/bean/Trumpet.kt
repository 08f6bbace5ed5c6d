/*
 * Moshi maps the snake_case JSON keys onto these fields, each with a zero, false or empty default.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class Trumpet(
    @Json(name = "first_day") val firstDay: Int = 0,
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "show_login") val showLogin: Boolean = false,
    @Json(name = "token") val token: String = ""
)
