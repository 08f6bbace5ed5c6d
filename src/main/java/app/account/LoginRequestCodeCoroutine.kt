/*
 * Requests a login code for the phone and, once the response flow yields a value, starts a
 * LoginCountdownTimer for durationMillis.
 */
package app.account

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch

/**
 * 请求验证码
 */
suspend fun LoginRequestCodeCoroutine(viewModel: LoginViewModel, phone: String) {
    val response = viewModel.helper.service.getCode(phone, 1)
    response.getFlow().catch {
        it.handleException()
    }.collect {
        // Only one timer runs at a time, so repeat requests during a countdown don't restart it.
        if (viewModel.timer == null) {
            viewModel.timer = LoginCountdownTimer(viewModel, viewModel.durationMillis).apply {
                start()
            }
        }
    }
}
