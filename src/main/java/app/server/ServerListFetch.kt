/*
 * Requests one game's server pages and forwards each page into the view model's pages, reporting
 * failures from the request flow instead of propagating them.
 */
package app.server

import app.extensions.getFlow
import app.extensions.handleException
import com.belvitec.game.app.bean.ServerPageBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * Fetches the server list and emits each page into [ServerViewModel.pages].
 */
class ServerListFetch(
    private val viewModel: ServerViewModel,
    private val gameId: String,
) {
    suspend operator fun invoke() {
        // The holder is read at call time, so each invocation uses whichever game API it holds
        // then.
        val sourceHolder = viewModel.sourceHolder.value
        // Catch covers only the upstream response flow; a failure while emitting a page still
        // escapes this call.
        sourceHolder.gameApi.getGameServer(gameId).let { response ->
            response.getFlow()
                .catch { ErrorReporter().invoke(it) }
                .collect { ResultCollector(viewModel).invoke(it) }
        }
    }

    private class ErrorReporter {
        operator fun invoke(e: Throwable) {
            handleException(e)
        }
    }

    private class ResultCollector(
        private val viewModel: ServerViewModel,
    ) {
        suspend operator fun invoke(data: ServerPageBean) {
            viewModel.pages.emit(data)
        }
    }
}
