/*
 * Holds one coupon's fields under snake_case JSON names; every field has a default, so the class
 * can be built with no arguments.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

/**
 * Money amounts and the expiry time stay strings, while state and isInfinite are integer codes.
 */
data class Coupon(
    /*满减*/
    @Json(name = "condition_money")
    val conditionMoney: String = "",
    /*截止日期*/
    @Json(name = "expire_time")
    val expireTime: String = "",
    @Json(name = "id")
    val id: Int = 0,
    /*面值*/
    @Json(name = "money")
    val money: String = "",
    /* 领取状态*/
    @Json(name = "state")
    val state: Int = 0,
    /*剩余总量*/
    @Json(name = "surplus_sum")
    val surplusSum: Int = 0,
    /*可用平台*/
    @Json(name = "limit")
    val limit: String = "",
    /*是否无限领取*/
    @Json(name = "is_infinite")
    val isInfinite: Int = 0
)
