/*
 * Shows cached splash items in round-robin order using a stored counter, emits the chosen item to
 * itemChannel, then launches a fresh ad download in the view-model scope.
 */
package app.splash

import androidx.lifecycle.viewModelScope
import app.extensions.fromJson
import com.belvitec.game.app.bean.SplashAdBean
import kotlinx.coroutines.launch

internal suspend fun SplashViewModel.loadItemToShow() {
    val cache = kvStore.getString(cacheKey)
    val number = kvStore.getInt(countKey)
    val cacheBean = try {
        cache.fromJson<SplashAdBean>()
    } catch (e: Exception) {
        ("load cache error: ${e.message}").error()
        null
    }
    "getADToShow cacheBean: $cacheBean".info()
    when {
        cacheBean?.list != null && cacheBean.list.isNotEmpty() -> {
            val listCache = cacheBean.list
            // The counter is the next index to show. With three items, counts 0, 1 and 2 show
            // items 0, 1 and 2. At 3, item 0 is shown and the counter resets to 1.
            val item = if (number < listCache.size) {
                kvStore.setInt(countKey, number + 1)
                listCache[number]
            } else {
                kvStore.setInt(countKey, 1)
                listCache[0]
            }
            itemChannel.emit(item)
        }
    }

    viewModelScope.launch {
        loadSplashAds()
    }
}
