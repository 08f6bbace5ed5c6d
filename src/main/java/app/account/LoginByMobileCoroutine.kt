package app.account

import app.extensions.withOutDataLoading
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class LoginByMobileCoroutine(private val viewModel: LoginViewModel, private val mobile: String) {

    suspend operator fun invoke() {
        // Request failures go to handleError, not out of invoke; results reach handleLogin.
        viewModel.helper.service.loginByMobile(mobile)
            .withOutDataLoading()
            .catch { viewModel.handleError(it) }
            .collect { viewModel.handleLogin(it) }
    }
}
