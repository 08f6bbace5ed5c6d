/*
 * Wraps a list of NewGameItemBean groups and has no default value.
 */
package com.belvitec.game.app.bean

data class NewGameBean(
    val list: List<NewGameItemBean>
)
