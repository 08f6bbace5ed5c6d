/*
 * Holds a single payLink string, which is empty by default.
 */
package com.belvitec.game.app.bean

data class PayBean(
    val payLink: String = ""
)
