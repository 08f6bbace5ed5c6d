package app.splash

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun SplashViewModel.loadSplashAds() {
    repository.service.getSplashAds().getFlow().catch {
        handleException(it)
    }.collectLatest {
        // Each result is cached in its own coroutine, so a newer emission does not cancel it.
        scope.launch {
            cacheSplashAds(it)
        }
    }
}
