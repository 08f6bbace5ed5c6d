package app.account

import app.extensions.ResponseExtensions
import app.extensions.ResponseExtensions.getFlow
import kotlinx.coroutines.flow.catch

class AuthViewModelCheckAppValidity(
    private val model: FlagViewModel,
    private val appId: String,
    private val appKey: String,
    private val appSecret: String,
) {
    suspend fun checkAppValidity() {
        model.helper.service.checkAppValidity(
            appId = appId,
            appKey = appKey,
            appSecret = appSecret
        ).getFlow().catch {
            // Any error reports false after handling, so observers always get an answer.
            ResponseExtensions.handleException(it)
            model.flagFlow.emit(false)
        }.collect {
            model.flagFlow.emit(true)
        }
    }
}
