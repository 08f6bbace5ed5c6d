package app.main.viewmodel

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

suspend fun HomeViewModel.refreshHomePage() {
    cacheStore.homeApi.getHomePage()
        .getFlow()
        .catch {
            it.handleException()
            // versionFlow gets false on failure as well as on success.
            _keywordFlow.emit(false)
        }
        .collectLatest {
            this._homeFlow.emit(it)
            _keywordFlow.emit(false)
            // Launched in viewModelScope, so caching is not cancelled when collectLatest moves to
            // a newer value.
            viewModelScope.launch(Dispatchers.IO) {
                saveToCache(it)
            }
        }
}
