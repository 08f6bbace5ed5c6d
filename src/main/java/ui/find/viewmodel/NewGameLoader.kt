package ui.find.viewmodel

import app.base.extensions.getFlow
import app.base.extensions.handleError
import com.belvitec.game.app.repository.GameRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class NewGameLoader(val viewModel : NewGameViewModel) {

    suspend fun load() {
        val result = (viewModel.repo.b as GameRepository).getNewGame()
        // catch covers only upstream errors; a failed emit below propagates, and finished is sent
        // on both paths.
        result.getFlow()
            .catch { e ->
                e.handleError()
                viewModel.finishedChannel.emit(true)
            }
            .collectLatest {
                viewModel.newGameChannel.emit(it)
                viewModel.finishedChannel.emit(true)
            }
    }
}
