/*
 * Logs in with account and password through the view model's service, suspending until the flow
 * ends and passing each result to handleLogin and request errors to handleError.
 */
package app.account

import app.extensions.getFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class LoginByAccountCoroutine(
    private val viewModel: LoginViewModel,
    private val account: String,
    private val password: String
) {

    suspend operator fun invoke() {
        viewModel.helper.service.loginByAccount(account, password)
            .getFlow()
            .catch { viewModel.handleError(it) }
            .collect { viewModel.handleLogin(it) }
    }
}
