/*
 * Requests the recover list from the view model's service and forwards each result to
 * recoverChannel, handing exceptions to handleException.
 */
package app.ui.recover

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class RecoverListLoader(
    private val viewModel: RecoverViewModel,
) {
    suspend fun load() {
        val api = viewModel.api.value
        val flow = api.service.getRecover()
        flow.getFlow().catch { exception ->
            handleException(exception)
        }.collectLatest {
            // collectLatest cancels this emit if a newer value arrives while it is still
            // suspended.
            viewModel.recoverChannel.emit(it)
        }
    }
}
