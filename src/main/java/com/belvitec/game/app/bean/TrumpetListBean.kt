package com.belvitec.game.app.bean

import n5.k_2

/**
 * Defaults to an empty list, so a no-argument instance holds no Trumpet items.
 */
data class TrumpetListBean(
    @k_2(name = "list")
    val list: List<Trumpet> = listOf()
)
