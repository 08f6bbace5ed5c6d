package com.belvitec.game.app.bean

import n5.k_2

/**
 * Both values default to empty strings rather than null.
 */
data class WebUrlDetails(
    @k_2(name = "master")
    val master: String = "",
    @k_2(name = "dev")
    val dev: String = ""
)
