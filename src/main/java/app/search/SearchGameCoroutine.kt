/*
 * Searches games by keyword and emits results on resultEvents; the returned Job lets a caller
 * cancel an earlier search.
 */
package app.search

import app.extensions.getFlow
import app.extensions.handleException
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

fun SearchViewModel.searchGame(keyword: String) = viewModelScope.launch {
    // A failure goes to handleException and stops further results for this keyword.
    requestHelper.homeApi.searchGame(keyword).getFlow().catch { e ->
        e.handleException()
    }.collect {
        resultEvents.emit(it)
    }
}
