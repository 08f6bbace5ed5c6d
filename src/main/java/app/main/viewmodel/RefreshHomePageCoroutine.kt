/*
 * Fetches the home page, publishes it on _homeFlow, emits false on _refreshFlow and saves the
 * result to cache on the IO dispatcher.
 */
package app.main.viewmodel

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

suspend fun HomeViewModel.refreshHomePage() {
    homeRepository.homeApi.getHomePage()
        .getFlow()
        .catch {
            it.handleException()
            // refreshFlow gets false on failure as well as on success.
            _refreshFlow.emit(false)
        }
        .collectLatest {
            this._homeFlow.emit(it)
            _refreshFlow.emit(false)
            // The cache write runs in a separate viewModelScope coroutine, so collection does not
            // wait for saveToCache.
            viewModelScope.launch(Dispatchers.IO) {
                saveToCache(it)
            }
        }
}
