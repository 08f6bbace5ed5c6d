/*
 * Wraps a list of FindGameInfo entries, and the list has no default.
 */
package com.belvitec.game.app.bean

class ClassifyGameBean(
        val list: List<FindGameInfo>
)
