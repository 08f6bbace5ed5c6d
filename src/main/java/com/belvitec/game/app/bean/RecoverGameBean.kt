/*
 * Wraps a list of RecoverBean entries; list has no default value, so every construction must
 * supply it.
 */
package com.belvitec.game.app.bean

data class RecoverGameBean(
    val list: List<RecoverBean>
)
