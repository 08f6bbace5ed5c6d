/*
 * Pairs an icon resource id with a router string, both required.
 */
package com.belvitec.game.app.bean

data class WelfareItem(
    val iconRes:Int,
    val router:String
)
