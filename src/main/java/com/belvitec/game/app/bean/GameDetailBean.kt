/*
 * Holds the detail data for one game, read from JSON keys that the Moshi @Json names map onto
 * camelCase properties. The nested parts are reviews, labels, news, pack, web URL details and
 * image lists. Every property has a default, so the class can be built with no arguments, and the
 * nested Pack and WebUrlDetails objects start as their own default instances.
 */
package com.belvitec.game.app.bean

import com.squareup.moshi.Json

/**
 * As a data class, its equals, hashCode and copy cover every property listed here, including the
 * nested lists and objects.
 */
data class GameDetailBean(
    @Json(name = "brief") val brief: String = "",
    @Json(name = "brief_img") val briefImg: List<String> = listOf(),
    @Json(name = "brief_img_type") val briefImgType: Int = 0,
    @Json(name = "cover_img") val coverImg: String = "",
    @Json(name = "evaluate") val evaluate: List<ReviewItem> = listOf(),
    @Json(name = "gameid") val gameId: Long = 0,
    @Json(name = "gamename") val gameName: String = "",
    @Json(name = "suffix") val suffix: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "label") val label: List<LabelBean> = listOf(),
    @Json(name = "news") val news: List<NewsItem> = listOf(),
    @Json(name = "pack") val pack: Pack = Pack(),
    @Json(name = "privilege") val privilege: List<String> = listOf(),
    @Json(name = "publicity") val publicity: String = "",
    @Json(name = "score") val score: String = "",
    @Json(name = "server") val server: String = "",
    @Json(name = "video_img") val videoImg: String = "",
    @Json(name = "video_url") val videoUrl: String = "",
    @Json(name = "voucher_money") val voucherMoney: Int = 0,
    @Json(name = "is_web") val isWeb: Boolean = false,
    @Json(name = "web_url") val webUrl: String = "",
    @Json(name = "web_url_details") val webUrlDetails: WebUrlDetails = WebUrlDetails()
)
