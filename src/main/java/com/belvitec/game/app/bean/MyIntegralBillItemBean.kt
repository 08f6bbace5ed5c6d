/*
 * Holds one bill entry; every field except type has a default.
 */
package com.belvitec.game.app.bean

data class MyIntegralBillItemBean(
    val time: String = "",
    val value: Double = 0.0,
    val describe: String = "",
    val type: Int
)
