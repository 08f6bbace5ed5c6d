/*
 * Wraps a list of ReplyItem that defaults to empty; @Keep stops code shrinking from removing the
 * class.
 */
package com.belvitec.game.app.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ReplyPageBean(
    @Json(name = "list") val list: List<ReplyItem> = emptyList()
)
