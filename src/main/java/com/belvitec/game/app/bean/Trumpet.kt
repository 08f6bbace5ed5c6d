package com.belvitec.game.app.bean

import n5.k_2

/**
 * Every field has a default, so a Trumpet can be built with no arguments.
 */
data class Trumpet(
    @k_2(name = "first_day") val firstDay: Int = 0,
    @k_2(name = "id") val id: Int = 0,
    @k_2(name = "name") val name: String = "",
    @k_2(name = "show_login") val showLogin: Boolean = false,
    @k_2(name = "token") val token: String = ""
)
