package app.savecard

import app.extensions.ResponseExtensions
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class GetSaveCardStatusJob(private val viewModel: SaveCardViewModel) {

    suspend fun execute() {
        val response = viewModel.repository.payRemote.getSaveCardStatus()
        // Flow errors are absorbed by handleException, so saveCardChannel receives only successful
        // status beans.
        ResponseExtensions
            .getFlow(response)
            .catch { ResponseExtensions.handleException(it) }
            .collectLatest {bean->
                viewModel.saveCardChannel.emit(bean)
            }
    }
}
