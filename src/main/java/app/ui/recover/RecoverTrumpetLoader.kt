/*
 * Requests a trumpet recovery for the given tid and type and forwards each response to
 * trumpetChannel. Exceptions go to handleException rather than out of the collection.
 */
package app.ui.recover

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class RecoverTrumpetLoader(
    private val viewModel: RecoverViewModel,
    private val tid: Int,
    private val type: Int,
) {
    suspend fun load() {
        val api = viewModel.api.value
        val flow = api.service.recoverTrumpet(tid, type)
        flow.getFlow().catch { exception ->
            handleException(exception)
        }.collectLatest {
            viewModel.trumpetChannel.emit(it)
        }
    }
}
