/*
 * Logs in with only a mobile number, using the same result and error routing to the view model as
 * the account and code logins.
 */
package app.account

import app.extensions.getFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class LoginByMobileCoroutine(private val viewModel: LoginViewModel, private val mobile: String) {

    suspend operator fun invoke() {
        viewModel.helper.service.loginByMobile(mobile)
            .getFlow()
            .catch { viewModel.handleError(it) }
            .collect { viewModel.handleLogin(it) }
    }
}
