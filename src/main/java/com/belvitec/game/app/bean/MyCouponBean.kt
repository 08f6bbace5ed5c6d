/*
 * Wraps a mutable list of coupon items in a single object.
 */
package com.belvitec.game.app.bean

data class MyCouponBean(val list: MutableList<MyCouponItemBean>)
