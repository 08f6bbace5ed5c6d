package ui.find.viewmodel

import app.base.extensions.getFlow
import app.base.extensions.handleError
import com.belvitec.game.app.repository.GameRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class HotGameLoader(val viewModel : HotGameViewModel) {

    suspend fun load() {
        val result = (viewModel.repo.b as GameRepository).getHotGame()
        result.getFlow()
            .catch { e ->
                e.handleError()
                // finished is emitted on failure as well as success, so collectors always learn
                // the load ended.
                viewModel.finishedChannel.emit(true)
            }
            .collectLatest {
                viewModel.hotGameChannel.emit(it)
                viewModel.finishedChannel.emit(true)
            }
    }
}
