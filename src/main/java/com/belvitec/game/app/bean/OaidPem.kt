/*
 * Holds a key and a sign string, both defaulting to empty.
 */
package com.belvitec.game.app.bean

data class OaidPem(
    val key: String = "",
    val sign: String = ""
)
