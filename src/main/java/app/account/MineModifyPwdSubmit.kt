package app.account

import app.base.UserManager
import app.extensions.ResponseExtensions
import app.extensions.ResponseExtensions.getFlow
import kotlinx.coroutines.flow.catch

class MineModifyPwdSubmit(
    private val model: SendCodeViewModel,
    private val oldPassword: String,
    private val newPassword: String,
) {
    suspend fun submit() {
        model.helper.service.modifyPassword(
            oldPassword = oldPassword,
            newPassword = newPassword
        ).getFlow().catch {
            ResponseExtensions.handleException(it)
        }.collect {
            // Log out before emitting, so observers react after the session has ended.
            UserManager.instance.logout()
            // An empty message signals success.
            model.mutableMessage.emit("")
        }
    }
}
