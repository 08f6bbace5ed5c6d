/*
 * Forwards every value of UserManager.user to _userFlow, in order.
 */
package app.main.viewmodel

import app.base.UserManager

suspend fun UserViewModel.observeUser() {
    UserManager.user.collect {
        _userFlow.emit(it)
    }
}
