/*
 * Fetches one page of the trumpet list in viewModelScope and emits each result to GiftViewModel's
 * observers.
 */
package app.ui.gift

import androidx.lifecycle.viewModelScope
import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 获取喇叭列表数据
 * @param page 页码
 */
fun GiftViewModel.getTrumpet(page: Int) {
    viewModelScope.launch {
        repository.saveCardApi.getTrumpet(page).getFlow()
            .catch { it.handleException() }
            .collect {
                // The flow has no replay, so values emitted before a collector subscribes are
                // lost.
                mutableTrumpetList.emit(it)
            }
    }
}
