/*
 * Emits UserManager.loadUser() on _userFlow whenever loginFlow emits.
 */
package app.main.viewmodel

import app.base.UserManager

suspend fun UserViewModel.observeLogin() {
    UserManager.loginFlow.collect {
        _userFlow.emit(UserManager.loadUser())
    }
}
