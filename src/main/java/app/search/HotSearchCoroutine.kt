/*
 * Requests hot searches inside viewModelScope, so the work is cancelled with the view model, and
 * re-emits each result on hotSearchEvents.
 */
package app.search

import app.extensions.getFlow
import app.extensions.handleException
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

fun SearchViewModel.getHotSearch() = viewModelScope.launch {
    // catch only covers failures upstream of it; an exception thrown by emit does not reach
    // handleException.
    requestHelper.homeApi.getHotSearch().getFlow()
        .catch { e ->
            e.handleException()
        }
        .collect {
            hotSearchEvents.emit(it)
        }
}
