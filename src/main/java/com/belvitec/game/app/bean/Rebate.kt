/*
 * Moshi maps receive_type, reward and title; receiveType is an Int that defaults to zero.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class Rebate(

	@Json(name = "receive_type")
	val receiveType: Int = 0,

	@Json(name = "reward")
	val reward: String = "",

	@Json(name = "title")
	val title: String = ""
)
