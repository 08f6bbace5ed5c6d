/*
 * Holds a tab's icons, text colors and name; only selected is mutable.
 */
package com.belvitec.game.app.bean

data class TabBean(
    val tabId: String,
    val selectIcon: Int,
    val unselectIcon: Int,
    val selectTextColor: Int,
    val unselectTextColor: Int,
    val tabName: String,
    var selected: Boolean = false
)
