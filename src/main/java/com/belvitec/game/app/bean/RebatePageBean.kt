/*
 * Holds a rebate page read from JSON by Moshi: four Rebate lists that default to empty when left
 * out, plus a qq string that defaults to empty.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

data class RebatePageBean(
    @Json(name = "limitAccrue") val limitAccrue: List<Rebate> = emptyList(),
    @Json(name = "oneAccrue") val oneAccrue: List<Rebate> = emptyList(),
    @Json(name = "oneRecharge") val oneRecharge: List<Rebate> = emptyList(),
    @Json(name = "permanentAccrue") val permanentAccrue: List<Rebate> = emptyList(),
    @Json(name = "qq") val qq: String = ""
)
