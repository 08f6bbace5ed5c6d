package app.search

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * Each call launches its own collection, and earlier searches keep running.
 */
fun SearchViewModel.searchGame(keyword: String) = launch {
    requestHelper.messageSource.searchGame(keyword).getFlow().catch { e ->
        e.handleException()
    }.collect {
        resultEvents.emit(it)
    }
}
