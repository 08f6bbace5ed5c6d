/*
 * Describes one coupon, with Moshi @Json names mapping the snake_case JSON keys onto these
 * properties.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

/**
 * No property has a default, so each one must be supplied.
 */
data class MyCouponItemBean(
        val money: String,//优惠金额
        @Json(name = "condition_money") val conditionMoney: String,//满XX元可用
        @Json(name = "game_str") val gameStr: String,//XX游戏
        @Json(name = "user_str") val userStr: String,//可用用户
        @Json(name = "time") val time: String,//时间
        @Json(name = "state") val state: Int//状态
)
