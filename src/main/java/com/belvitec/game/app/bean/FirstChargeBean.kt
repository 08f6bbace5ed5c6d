package com.belvitec.game.app.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 *
 * 首充游戏列表
 *
 */
@Keep
data class FirstChargeBean(
    @Json(name = "list")
    val list: List<BriefGameBean> = emptyList()
)
