/*
 * Wraps the coupons found under JSON key list, empty by default.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class CouponPageBean(
    @Json(name = "list")
    val list: List<Coupon> = emptyList()
)
