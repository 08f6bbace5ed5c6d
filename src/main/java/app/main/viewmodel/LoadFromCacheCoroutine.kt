/*
 * Reads the cached home page JSON from KvStore and parses it with Moshi; a non-null result is
 * emitted on _homeFlow from a coroutine on the main dispatcher.
 */
package app.main.viewmodel

import app.extensions.JsonUtil
import storage.KvStore
import com.belvitec.game.app.bean.HomePageBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun HomeViewModel.loadFromCache(scope: CoroutineScope) {
    try {
        val json = KvStore.store(cacheName).get(homeCacheKey)
        val cache: HomePageBean? = JsonUtil.moshi.adapter(HomePageBean::class.java).fromJson(json)
        // A null parse result emits nothing.
        cache?.let {
            scope.launch(Dispatchers.Main) {
                _homeFlow.emit(it)
            }
        }
    } catch (e: Exception) {
        // a missing or unreadable cache is ignored
    }
}
