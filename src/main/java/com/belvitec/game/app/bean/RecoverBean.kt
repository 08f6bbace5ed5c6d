/*
 * Holds one recoverable entry read from JSON by Moshi, with @Json mapping snake_case keys onto
 * camelCase properties; money and recovery_money stay strings, so callers must parse them before
 * doing arithmetic.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class RecoverBean(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "trumpet_name") val trumpetName: String = "",
    @Json(name = "gamename") val gameName: String = "",
    @Json(name = "suffix") val suffix: String = "",
    @Json(name = "money") val money: String = "",
    @Json(name = "recovery_money") val recoveryMoney: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "state") val state: Int = 0
)
