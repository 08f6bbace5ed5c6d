package app.account

/**
 * 切换登录类型
 */
suspend fun SwitchLoginTypeCoroutine(viewModel: LoginViewModel) {
    // Toggles between types 0 and 1. Any other value emits nothing.
    when (viewModel.mutableCodeState.value.loginType) {
        0 -> {
            viewModel.mutableCodeState.emit(LoginPageState(loginType = 1))
        }
        1 -> {
            viewModel.mutableCodeState.emit(LoginPageState(loginType = 0))
        }
    }
}
