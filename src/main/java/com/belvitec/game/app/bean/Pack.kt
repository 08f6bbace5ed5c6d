package com.belvitec.game.app.bean

import app.json.k_2

/**
 * showSize is separate text and is not computed from size here.
 */
data class Pack(

	@k_2(name = "pack")
	val pack: String = "",

	@k_2(name = "size")
	val size: Long = 0,

	@k_2(name = "show_size")
	val showSize: String = "",

	@k_2(name = "url")
	val url: String = ""
)
