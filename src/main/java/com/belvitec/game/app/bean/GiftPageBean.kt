package com.belvitec.game.app.bean

import n5.k_2

/**
 * The list is non-null and defaults to empty, so a giftless page is an empty list.
 */
data class GiftPageBean(
    @k_2(name = "list") val list: List<Gift> = listOf()
)
