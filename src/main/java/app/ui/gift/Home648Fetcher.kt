/*
 * Loads the home 648 data for LargeCouponViewModel through messageService in viewModelScope and
 * emits each result into mutableHome648, handing errors to handleException.
 */
package app.ui.gift

import androidx.lifecycle.viewModelScope
import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 获取首页 648 数据
 */
fun LargeCouponViewModel.getHome648() {
    viewModelScope.launch {
        messageService.homeApi.getHome648().getFlow()
            .catch { it.handleException() }
            .collect {
                mutableHome648.emit(it)
            }
    }
}
