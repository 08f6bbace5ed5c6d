/*
 * Wraps a single integer type, which defaults to 0 when not supplied.
 */
package com.belvitec.game.app.bean

data class ActivationBean(
        val type: Int = 0
)
