/*
 * Wraps a mutable list of game items in one object.
 */
package com.belvitec.game.app.bean

data class MyGameBean(
    val list: MutableList<MyGameItemBean>
)
