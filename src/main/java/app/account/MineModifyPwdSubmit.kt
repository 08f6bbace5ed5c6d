/*
 * Submits the verification code and new password through the service. On success it logs the user
 * out and emits an empty message, while failures only reach handleException.
 */
package app.account

import app.base.UserManager
import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch

class MineModifyPwdSubmit(
    private val model: MineModifyPwdViewModel,
    private val code: String,
    private val newPassword: String,
) {
    suspend fun submit() {
        model.helper.service.modifyPwd(
            code = code,
            pwd = newPassword
        ).getFlow().catch {
            handleException(it)
        }.collect {
            // Logout happens before the message, so observers react after the session ends.
            UserManager.instance.logout()
            model.mutableMessage.emit("")
        }
    }
}
