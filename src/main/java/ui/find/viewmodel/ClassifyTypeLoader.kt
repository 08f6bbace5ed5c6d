/*
 * Fetches the classify type list through the view model's repo and emits each value into its
 * classifyTypeChannel; errors go to handleException and emit nothing.
 */
package ui.find.viewmodel

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class ClassifyTypeLoader(private val viewModel: ClassifyViewModel) {

    suspend fun load() {
        val result = viewModel.repo.getClassify()
        result.getFlow()
            .catch { e -> handleException(e) }
            .collectLatest {
                viewModel.classifyTypeChannel.emit(it)
            }
    }
}
