/*
 * Holds a user's profile, coin and integral balances kept as strings, session token and optional
 * ID card status.
 */
package com.belvitec.game.base.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UserBean(
    val uid: String = "0",
    var username: String = "",
    var nickname: String = "",
    var avatar: String = "",
    var cellphone: String = "",
    var coin: String = "0",
    @Json(name = "welfare_coin") var welfareCoin: String = "",
    var integral: String = "",
    var token: String = "",
    var idCard: IdCardBean? = null,
    var qq: String = ""
)
