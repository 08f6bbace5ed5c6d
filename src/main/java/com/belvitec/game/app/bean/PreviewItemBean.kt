/*
 * Moshi maps image_url and video_url onto properties, both defaulting to empty.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class PreviewItemBean(
    @Json(name = "image_url")
    val imageUrl: String = "",

    @Json(name = "video_url")
    val videoUrl: String = ""
)
