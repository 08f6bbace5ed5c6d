/*
 * Fetches one game's rebate data through the view model's API and emits each result into the view
 * model's rebate channel. Exceptions from the flow go to handleException instead of propagating
 * out of the collection.
 */
package app.rebate

import androidx.lifecycle.viewModelScope
import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RebateListLoader(
    private val viewModel: RebateViewModel,
    private val gameId: String,
) {
    suspend fun load() {
        val api = viewModel.api.value
        val flow = api.gameApi.getGameRebate(gameId)
        flow.getFlow().catch { exception ->
            handleException(exception)
        }.collectLatest {
            viewModel.rebateChannel.emit(it)
        }
    }
}

/** What RebateActivity calls: loads the game's rebate page into [RebateViewModel.rebateFlow]. */
fun RebateViewModel.fetchRebate(gameId: String) {
    // The loader runs in viewModelScope, so its collection is cancelled when the view model is
    // cleared; each call starts a separate loader.
    viewModelScope.launch { RebateListLoader(this@fetchRebate, gameId).load() }
}
