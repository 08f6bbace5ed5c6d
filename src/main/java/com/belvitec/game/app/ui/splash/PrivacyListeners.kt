package com.belvitec.game.app.ui.splash

import storage.KvStore

/**
 * Agreeing stores the consent and goes on with the splash.
 */
class PrivacyAgreeListener(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        KvStore.of("config_local").mmkv.encode("privacy_policy", true)
        activity.initData()
    }
}

/**
 * A second refusal closes the app.
 */
class PrivacyRejectListener(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        activity.finishAffinity()
    }
}
