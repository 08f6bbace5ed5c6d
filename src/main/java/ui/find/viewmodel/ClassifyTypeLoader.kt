package ui.find.viewmodel

import app.base.extensions.getFlow
import app.base.extensions.handleError
import com.belvitec.game.app.repository.GameRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class ClassifyTypeLoader(private val viewModel: ClassifyViewModel) {

    suspend fun load() {
        val result = (viewModel.repo.b as GameRepository).getClassifyType()
        // Failures are only passed to handleError; unlike the game loaders, nothing signals
        // completion.
        result.getFlow()
            .catch { e -> e.handleError() }
            .collectLatest {
                viewModel.classifyTypeChannel.emit(it)
            }
    }
}
