package app.account

import account.LoginType

/**
 * 切换登录类型
 */
suspend fun SwitchLoginTypeCoroutine(viewModel: LoginViewModel) {
    // Toggles between CODE and ACCOUNT. Any other value emits nothing.
    when (viewModel.mutableCodeState.value.loginType) {
        LoginType.CODE -> {
            viewModel.mutableCodeState.emit(viewModel.mutableCodeState.value.copy(loginType = LoginType.ACCOUNT))
        }
        LoginType.ACCOUNT -> {
            viewModel.mutableCodeState.emit(viewModel.mutableCodeState.value.copy(loginType = LoginType.CODE))
        }
        else -> {}
    }
}
