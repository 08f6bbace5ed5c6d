/*
 * Action item pairing an icon resource id with a name and a router string.
 */
package com.belvitec.game.app.bean

data class MineActionItem(
    val iconRes: Int,
    val name: String,
    val router: String
)
