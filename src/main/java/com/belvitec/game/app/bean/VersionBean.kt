/*
 * Pairs an update flag with app info; only appInfo lacks a default.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class VersionBean(
    @Json(name = "is_update") val isUpdate: Boolean = false,
    @Json(name = "app_info") val appInfo: AppInfo
)
