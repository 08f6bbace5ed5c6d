package app.main.viewmodel

import app.base.UserManager

suspend fun MineViewModel.observeUser() {
    // Forwards every user value to userFlow. Returns only when user completes.
    UserManager.user.collect {
        userFlow.emit(it)
    }
}
