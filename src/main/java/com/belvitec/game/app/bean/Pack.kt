/*
 * Moshi maps JSON keys such as show_size to properties; size is a Long that defaults to zero.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class Pack(

	@Json(name = "pack")
	val pack: String = "",

	@Json(name = "size")
	val size: Long = 0,

	@Json(name = "show_size")
	val showSize: String = "",

	@Json(name = "url")
	val url: String = ""
)
