/*
 * Requests new games through the view model's repo, emits each result into newGameChannel and then
 * true on finishedChannel; errors are handled and still emit finished.
 */
package ui.find.viewmodel

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class NewGameLoader(val viewModel : NewGameViewModel) {

    suspend fun load() {
        val result = viewModel.repo.getNewGame()
        result.getFlow()
            .catch { e ->
                handleException(e)
                viewModel.finishedChannel.emit(true)
            }
            .collectLatest {
                viewModel.newGameChannel.emit(it)
                // Sent after each item, not once per load.
                viewModel.finishedChannel.emit(true)
            }
    }
}
