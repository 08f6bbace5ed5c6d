package com.belvitec.game.app.bean

import n5.k_2

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. An empty
 * instance has gameId 0, empty strings and lists, isWeb false, and default Pack and WebUrlDetails.
 * score is held as a String, not a number.
 */
data class GameDetailBean(
    @k_2(name = "brief") val brief: String = "",
    @k_2(name = "brief_img") val briefImg: List<String> = listOf(),
    @k_2(name = "brief_img_type") val briefImgType: Int = 0,
    @k_2(name = "cover_img") val coverImg: String = "",
    @k_2(name = "evaluate") val evaluate: List<ReviewItem> = listOf(),
    @k_2(name = "gameid") val gameId: Long = 0,
    @k_2(name = "gamename") val gameName: String = "",
    @k_2(name = "suffix") val suffix: String = "",
    @k_2(name = "icon") val icon: String = "",
    @k_2(name = "label") val label: List<LabelBean> = listOf(),
    @k_2(name = "news") val news: List<NewsItem> = listOf(),
    @k_2(name = "pack") val pack: Pack = Pack(),
    @k_2(name = "privilege") val privilege: List<String> = listOf(),
    @k_2(name = "publicity") val publicity: String = "",
    @k_2(name = "score") val score: String = "",
    @k_2(name = "server") val server: String = "",
    @k_2(name = "video_img") val videoImg: String = "",
    @k_2(name = "video_url") val videoUrl: String = "",
    @k_2(name = "voucher_money") val voucherMoney: Int = 0,
    @k_2(name = "is_web") val isWeb: Boolean = false,
    @k_2(name = "web_url") val webUrl: String = "",
    @k_2(name = "web_url_details") val webUrlDetails: WebUrlDetails = WebUrlDetails()
)
