/*
 * Describes one game; only timeTag is mutable, so it can be set after construction.
 */
package com.belvitec.game.app.bean

/**
 * Labels reuse FindClassifyItemBean, so each label also carries a checked flag.
 */
data class FindGameInfo(var timeTag: String = "",
                        val gameid: Int,
                        val gamename: String,
                        val suffix: String = "",
                        val icon: String,
                        val score: String,
                        val label: List<FindClassifyItemBean>,
                        val privilege: List<String>,
                        val server: String)
