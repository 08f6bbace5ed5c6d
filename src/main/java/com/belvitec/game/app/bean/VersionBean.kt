package com.belvitec.game.app.bean

import n5.k_2

/**
 * Only isUpdate has a default; appInfo must always be supplied.
 */
data class VersionBean(
    @k_2(name = "is_update") val isUpdate: Boolean = false,
    @k_2(name = "app_info") val appInfo: AppInfo
)
