/*
 * Sends the real name and ID number to the service. On success it marks the current user's ID card
 * as verified, with the adult flag from the response, and emits a text signal.
 */
package app.account

import app.base.UserManager
import app.extensions.getFlow
import app.extensions.handleException
import com.belvitec.game.base.bean.IdCardBean
import kotlinx.coroutines.flow.catch

class AuthIdCardSetIdCard(
    private val model: AuthIdCardViewModel,
    private val realName: String,
    private val idNumber: String,
) {
    suspend fun setIdCard() {
        model.helper.service.setIdCard(name = realName, idcard = idNumber).getFlow()
            .catch {
                handleException(it)
            }.collect {
                // Works on a copy, which updateUser then stores as the current user.
                val user = UserManager.instance.loadUser().copy()
                user.idCard = IdCardBean(isReal = true, isAdult = it.isAdult)
                UserManager.instance.updateUser(user)
                // Errors emit nothing here, because catch only calls handleException.
                model.textFlow.emit("")
            }
    }
}
