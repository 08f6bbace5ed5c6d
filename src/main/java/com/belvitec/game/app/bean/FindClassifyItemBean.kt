/*
 * Pairs an id and name with a mutable checked flag, false initially.
 */
package com.belvitec.game.app.bean

data class FindClassifyItemBean(
    val id: String,
    val name: String,
    var checked: Boolean = false)
