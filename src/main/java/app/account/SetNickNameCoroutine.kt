/*
 * Sets the nickname through the service, and on a response saves it into the locally stored user
 * and emits an empty string on textFlow; on failure only handleException runs.
 */
package app.account

import app.base.UserManager
import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class SetNickNameCoroutine(private val viewModel: MineNickNameViewModel, private val nickname: String) {

    suspend operator fun invoke() {
        viewModel.helper.service
            .setNickName(nickname)
            .getFlow()
            .catch { handleException(it) }
            .collect {
                // Edits a copy of the loaded user rather than that instance, then passes the copy
                // to updateUser.
                val bean = UserManager.loadUser().copy()
                bean.nickname = nickname
                UserManager.updateUser(bean)

                viewModel.textFlow.emit("")
            }
    }
}
