/*
 * Wraps the list of gifts found under the JSON key list.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class GiftPageBean(
    @Json(name = "list") val list: List<Gift> = listOf()
)
