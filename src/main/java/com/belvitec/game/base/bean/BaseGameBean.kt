/*
 * Describes a downloadable game by its id, names, icon, download URL and size; only gamePkg can be
 * reassigned.
 */
package com.belvitec.game.base.bean

import androidx.annotation.Keep

@Keep
data class BaseGameBean(
    val gameId: Long,
    var gamePkg: String,
    val gameName: String,
    val suffix: String,
    val gameIcon: String,
    val downloadUrl: String,
    val size: Long,
)
