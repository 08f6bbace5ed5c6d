/*
 * Wraps one page of review entries read from the JSON "list" key.
 */
package com.belvitec.game.app.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ReviewPageBean(
    @Json(name = "list") val list: List<ReviewItem> = emptyList()
)
