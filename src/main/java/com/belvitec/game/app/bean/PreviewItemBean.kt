package com.belvitec.game.app.bean

import app.json.k_2

/**
 * Either URL may be left empty, because both default to empty strings.
 */
data class PreviewItemBean(
    @k_2(name = "image_url")
    val imageUrl: String = "",

    @k_2(name = "video_url")
    val videoUrl: String = ""
)
