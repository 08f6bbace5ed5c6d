/*
 * Holds one comment image URL and whether the image is local, which defaults to true.
 */
package com.belvitec.game.app.bean

data class CommentImageBean(
        val url: String = "",
        val isLocal: Boolean = true
)
