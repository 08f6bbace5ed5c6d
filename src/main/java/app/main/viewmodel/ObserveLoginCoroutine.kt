package app.main.viewmodel

import app.base.UserManager

suspend fun MineViewModel.observeLogin() {
    // The login value is ignored. The user is reloaded on each event.
    UserManager.loginFlow.collect {
        userFlow.emit(UserManager.loadUser())
    }
}
