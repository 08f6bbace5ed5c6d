/*
 * Mirrors each emitted LoginPageState onto the password screen's code button, showing either the
 * countdown or the request hint.
 */
package com.belvitec.game.app.ui.user

import account.LoginPageState
import com.belvitec.game.app.R
import kotlinx.coroutines.flow.FlowCollector

class CodeCountdownCollector(private val activity: MineModifyPwdActivity) : FlowCollector<LoginPageState> {
    override suspend fun emit(value: LoginPageState) {
        // Zero still counts as running and shows "0s" disabled; only values below zero re-enable
        // the button.
        activity.viewBinding.tvCode.isEnabled = if (value.countdown > -1) {
            activity.viewBinding.tvCode.text = "${value.countdown}s"
            false
        } else {
            activity.viewBinding.tvCode.text = activity.getString(R.string.login_page_get_code_hint)
            true
        }
    }
}
