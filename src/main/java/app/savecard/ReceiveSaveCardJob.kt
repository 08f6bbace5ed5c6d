/*
 * Claims the card for cardCode; each success bean triggers a toast and a fresh status fetch into
 * saveCardChannel.
 */
package app.savecard

import androidx.lifecycle.viewModelScope
import app.extensions.getFlow
import app.extensions.handleException
import app.extensions.ToastUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ReceiveSaveCardJob(private val viewModel: SaveCardViewModel, private val cardCode: String) {
    suspend fun execute() {
        val response = viewModel.repository.saveCardApi.receiveEconomize(cardCode)
        response
            .getFlow()
            .catch { handleException(it) }
            .collectLatest {
                ToastUtil.show("领取成功")
                // The refresh is launched in viewModelScope rather than awaited, so this collector
                // does not wait for it.
                viewModel.viewModelScope.launch { GetSaveCardStatusJob(viewModel).execute() }
            }
    }
}
