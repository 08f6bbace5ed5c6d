/*
 * Re-runs the authorization request once login completes, so a request that arrived while logged
 * out is still handled; other states are ignored.
 */
package com.belvitec.game.app.ui.user

import com.belvitec.game.base.bean.LoginState
import kotlinx.coroutines.flow.FlowCollector

class LoginStateCollector(private val activity:AuthLoginActivity):FlowCollector<LoginState> {
    override suspend fun emit(value: LoginState){
        if (value == LoginState.LOGIN) {
            activity.handleAuthIntent()
        }
    }
}
