/*
 * Requests hot games through the view model's repo, emits each result into hotGameChannel and then
 * true on finishedChannel; errors are handled and still emit finished.
 */
package ui.find.viewmodel

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class HotGameLoader(val viewModel : HotGameViewModel) {

    suspend fun load() {
        val result = viewModel.repo.getHotGame()
        result.getFlow()
            .catch { e ->
                handleException(e)
                viewModel.finishedChannel.emit(true)
            }
            .collectLatest {
                viewModel.hotGameChannel.emit(it)
                // Sent after each item, not once per load.
                viewModel.finishedChannel.emit(true)
            }
    }
}
