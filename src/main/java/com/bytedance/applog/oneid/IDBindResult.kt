/*
 * Carries a bind result: a new ssid and failed-ID list, both nullable.
 */
package com.bytedance.applog.oneid

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class IDBindResult(
    val newSsid: String?,
    val failedIdList: String?
)
