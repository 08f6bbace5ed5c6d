/*
 * Holds one reply read from JSON by Moshi, with @Json mapping snake_case keys onto camelCase
 * properties; every id defaults to 0 and every string to empty.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class ReplyItem(
    @Json(name = "be_reply_uid") val beReplyUid: Int = 0,
    @Json(name = "be_reply_username") val beReplyUsername: String = "",
    @Json(name = "evaluate_id") val evaluateId: Int = 0,
    @Json(name = "reply_id") val replyId: Int = 0,
    @Json(name = "uid") val uid: Int = 0,
    @Json(name = "username") val username: String = "",
    @Json(name = "reply") val reply: String = ""
)
