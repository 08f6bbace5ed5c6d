/*
 * Pairs a time string with the FindGameInfo entries listed under it.
 */
package com.belvitec.game.app.bean

data class NewGameItemBean(
    val time: String,
    val game: List<FindGameInfo>
)
