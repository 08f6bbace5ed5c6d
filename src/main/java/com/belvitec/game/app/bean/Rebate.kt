package com.belvitec.game.app.bean

import app.json.k_2

/**
 * receiveType defaults to 0, and reward is kept as text rather than a number.
 */
data class Rebate(

	@k_2(name = "receive_type")
	val receiveType: Int = 0,

	@k_2(name = "reward")
	val reward: String = "",

	@k_2(name = "title")
	val title: String = ""
)
