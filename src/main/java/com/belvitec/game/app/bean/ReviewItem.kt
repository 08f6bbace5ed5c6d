/*
 * Holds one review decoded from JSON by Moshi, with each property bound to the key named in its
 * @Json annotation and absent keys keeping the defaults.
 */
package com.belvitec.game.app.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ReviewItem(
    @Json(name = "avatar") val avatar: String = "",
    @Json(name = "evaluate") val evaluate: String = "",
    @Json(name = "evaluate_img") val evaluateImg: List<String> = emptyList(),
    @Json(name = "fabulousNum") val fabulousNum: Int = 0,
    @Json(name = "id") val id: Int = 0,
    @Json(name = "isFabulous") val isFabulous: Boolean = false,
    @Json(name = "reply") var reply: List<ReplyItem> = emptyList(),
    @Json(name = "replyNum") val replyNum: Int = 0,
    @Json(name = "score") val score: Int = 0,
    @Json(name = "time") val time: String = "",
    @Json(name = "uid") val uid: Int = 0,
    @Json(name = "username") val username: String = ""
)
