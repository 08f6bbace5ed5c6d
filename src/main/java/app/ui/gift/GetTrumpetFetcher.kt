package app.ui.gift

import androidx.lifecycle.viewModelScope
import app.extensions.getFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 获取喇叭列表数据
 * @param page 页码
 */
fun GiftViewModel.getTrumpet(page: Int) {
    viewModelScope.launch {
        // Failures are dropped here: nothing is emitted and handleException is not called.
        repository.payRemote.getTrumpet(page).getFlow()
            .catch {}
            .collect {
                mutableTrumpetList.emit(it)
            }
    }
}
