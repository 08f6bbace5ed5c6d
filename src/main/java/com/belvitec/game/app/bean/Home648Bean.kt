package com.belvitec.game.app.bean

import androidx.annotation.Keep
import app.json.k_2

@Keep
data class Home648Bean(
    @k_2(name = "list") val list: List<BriefGameBean> = emptyList()
)
