/*
 * Moshi maps each JSON key, such as cover_img, to a property; every field defaults to empty.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class NewsItem(

	@Json(name = "brief")
	val brief: String = "",

	@Json(name = "cover_img")
	val coverImg: String = "",

	@Json(name = "title")
	val title: String = "",

	@Json(name = "type")
	val type: String = "",

	@Json(name = "url")
	val url: String = "",
)
