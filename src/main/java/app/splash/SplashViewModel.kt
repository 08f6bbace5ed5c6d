package app.splash

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.base.AppRuntime
import app.data.detail.HomeApiHolder
import app.extensions.toJson
import app.log.AppLogger
import app.util.StatisticsManager
import com.belvitec.game.app.bean.ADItem
import com.belvitec.game.app.bean.SplashAdBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import storage.KvStore

/**
 * The splash page: SDK start-up after consent, the skip countdown, and the splash ad (one cached
 * ad shown per start, round-robin; fresh ads are cached for the next start).
 */
class SplashViewModel(application: Application) : AndroidViewModel(application) {
    val kvStore = KvStore.store("splash_ad")
    val cacheKey = "splash_ad_cache"
    val countKey = "splash_ad_count"
    val repository = SplashRepository()
    val scope: CoroutineScope get() = viewModelScope

    val itemChannel = MutableSharedFlow<ADItem>()
    val countDownChannel = MutableSharedFlow<Int>(replay = 1)

    private val adState = MutableStateFlow<ADItem?>(null)
    val adFlow: StateFlow<ADItem?> = adState
    val countdown: Flow<Int> = countDownChannel

    init {
        viewModelScope.launch { itemChannel.collect { adState.value = it } }
    }

    /** Runs the SDK start-up that needs the user's consent. */
    fun initialize(activity: Activity) {
        // Both collect the user for the life of the app, after the splash is gone.
        AppRuntime.scope.launch { initUmeng() }
        AppRuntime.scope.launch { initOss() }
        StatisticsManager.initDeviceInfo()
    }

    /** Counts from [COUNTDOWN_SECONDS] down to 0, once a second. */
    fun startCountdown() {
        viewModelScope.launch {
            for (value in COUNTDOWN_SECONDS downTo 0) {
                SplashCountDownEmitter(this@SplashViewModel, value)()
                if (value > 0) delay(1000)
            }
        }
    }

    fun loadSplashAd() {
        viewModelScope.launch { loadItemToShow() }
    }

    /** Keeps the fresh ads for the next start. */
    fun cacheSplashAds(bean: SplashAdBean) {
        kvStore.put(cacheKey, bean.toJson())
    }

    class SplashRepository {
        val service = HomeApiHolder().homeApi
    }

    companion object {
        const val COUNTDOWN_SECONDS = 3
    }
}

internal fun String.error() {
    AppLogger.tag("SplashViewModel")
    AppLogger.error(this)
}

internal fun String.info() {
    AppLogger.tag("SplashViewModel")
    AppLogger.info(this)
}
