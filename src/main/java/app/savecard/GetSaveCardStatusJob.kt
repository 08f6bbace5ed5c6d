/*
 * Fetches the current save card status and emits each result bean into viewModel.saveCardChannel.
 */
package app.savecard

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class GetSaveCardStatusJob(private val viewModel: SaveCardViewModel) {

    /**
     * Suspends the caller until the response flow completes or its error has been passed to
     * handleException.
     */
    suspend fun execute() {
        val response = viewModel.repository.saveCardApi.getEconomize()
        response
            .getFlow()
            .catch { handleException(it) }
            .collectLatest {bean->
                viewModel.saveCardChannel.emit(bean)
            }
    }
}
