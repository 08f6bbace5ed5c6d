/*
 * Initialises UmengManager with UmengConfig.config, then passes each emitted user to
 * umengUserCollector.
 */
package app.splash

import app.base.UserManager
import app.util.UmengConfig
import app.util.UmengManager
import app.util.umengUserCollector
import kotlinx.coroutines.flow.collectLatest

internal suspend fun initUmeng() {
    UmengManager.init(UmengConfig.config)
    UserManager.user.collectLatest {
        umengUserCollector(it)
    }
}
