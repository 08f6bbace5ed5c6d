package com.belvitec.game.app.bean

import n5.k_2

/**
 * Defaults give an empty Gift: id 0, isReceive false, surplusSum 0.
 */
data class Gift(
    @k_2(name = "id") val id: Int = 0,
    @k_2(name = "is_receive") val isReceive: Boolean = false,
    @k_2(name = "key") val key: String = "",
    @k_2(name = "method") val method: String = "",
    @k_2(name = "name") val name: String = "",
    @k_2(name = "content") val content: String = "",
    @k_2(name = "surplus_sum") val surplusSum: Int = 0
)
