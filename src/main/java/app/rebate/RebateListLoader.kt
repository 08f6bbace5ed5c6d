package app.rebate

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class RebateListLoader(
    private val viewModel: RebateViewModel,
    private val category: String,
) {
    suspend fun load() {
        val api = viewModel.api.value
        val flow = api.cardSource.getRebateList(category)
        // collectLatest cancels an emit still suspended when a newer value arrives, so that older
        // value is dropped.
        flow.getFlow().catch { exception ->
            handleException(exception)
        }.collectLatest {
            viewModel.rebateChannel.emit(it)
        }
    }
}
