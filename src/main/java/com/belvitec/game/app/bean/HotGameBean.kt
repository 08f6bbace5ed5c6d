/*
 * Wraps a list of FindGameInfo items; the list has no default value.
 */
package com.belvitec.game.app.bean

data class HotGameBean(
    val list: List<FindGameInfo>
)
