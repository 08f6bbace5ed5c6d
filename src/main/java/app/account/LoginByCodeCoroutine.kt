/*
 * Logs in with a mobile number and a code, passing each result to handleLogin.
 */
package app.account

import app.extensions.getFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class LoginByCodeCoroutine(
    private val viewModel: LoginViewModel,
    private val mobile: String,
    private val code: String
) {

    suspend operator fun invoke() {
        // catch sits upstream of collect, so only request failures reach handleError, and an
        // exception thrown inside handleLogin propagates instead.
        viewModel.helper.service.loginByCode(mobile, code)
            .getFlow()
            .catch { viewModel.handleError(it) }
            .collect { viewModel.handleLogin(it) }
    }
}
