package com.belvitec.game.app.bean

import app.json.k_2

/**
 * Every field defaults to an empty string, so all can be omitted.
 */
data class NewsItem(

	@k_2(name = "brief")
	val brief: String = "",

	@k_2(name = "cover_img")
	val coverImg: String = "",

	@k_2(name = "title")
	val title: String = "",

	@k_2(name = "type")
	val type: String = "",

	@k_2(name = "url")
	val url: String = "",
)
