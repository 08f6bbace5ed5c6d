/*
 * Wraps the JSON list array of Trumpet entries, defaulting to empty.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class TrumpetListBean(
    @Json(name = "list")
    val list: List<Trumpet> = listOf()
)
