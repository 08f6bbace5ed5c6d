/*
 * Asks the service whether this app ID, signing SHA-256 and package name are valid, and reports
 * the answer on the view model's flagFlow.
 */
package app.account

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch

class AuthViewModelCheckAppValidity(
    private val model: AuthViewModel,
    private val appId: String,
    private val sha256: String,
    private val packageName: String,
) {
    suspend fun checkAppValidity() {
        model.helper.service.checkAppValidity(
            appid = appId,
            sha256 = sha256,
            packageName = packageName
        ).getFlow().catch {
            handleException(it)
            // A failed check emits false, so collectors get a result on success or failure.
            model.flagFlow.emit(false)
        }.collect {
            model.flagFlow.emit(true)
        }
    }
}
