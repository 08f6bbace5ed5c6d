/*
 * Login result holding a UserBean, a qq string and the is_reg flag mapped to isReg.
 */
package com.belvitec.game.app.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.belvitec.game.base.bean.UserBean

@Keep
data class LoginBean(
    val info: UserBean = UserBean(),
    val qq: String = "",
    @Json(name = "is_reg") val isReg: Boolean = false
)
