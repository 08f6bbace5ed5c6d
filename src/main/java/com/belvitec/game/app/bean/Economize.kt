/*
 * Maps JSON id, state and time, which default to zero or empty.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class Economize(
	@Json(name = "id")
	val id: Int = 0,

	@Json(name = "state")
	val state: Int = 0,

	@Json(name = "time")
	val time: String = ""
)
