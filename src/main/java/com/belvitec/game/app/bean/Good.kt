package com.belvitec.game.app.bean

import androidx.annotation.Keep
import n5.k_2

@Keep
data class Good(
    @k_2(name = "consume") val consume: String = "",
    @k_2(name = "id") val id: Int = 0,
    @k_2(name = "name") val name: String = ""
)
