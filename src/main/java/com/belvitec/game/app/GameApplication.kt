package com.belvitec.game.app

import android.app.Application
import app.base.AppRuntime
import app.base.LoginRedirectHandler
import app.network.NetworkConfig
import app.network.NetworkRegistry
import app.network.StrategyEntry
import app.router.Router
import com.tencent.mmkv.MMKV

/**
 * Fills the app's static holders, opens the key-value store, registers the network strategies
 * and the router's login gate. The base URL is a setting: the system property "game.base_url"
 * (it must end in "/"), else the release server.
 */
open class GameApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppRuntime.application = this
        MMKV.initialize(this)
        val baseUrl = System.getProperty(BASE_URL_KEY) ?: DEFAULT_BASE_URL
        for (key in listOf("Normal", "Default")) {
            NetworkRegistry.strategies[key] = StrategyEntry(key, null, null)
            NetworkRegistry.configs[key] = NetworkConfig(baseUrl)
        }
        Router.addInterceptor(LoginRedirectHandler())
    }

    companion object {
        const val BASE_URL_KEY = "game.base_url"
        const val DEFAULT_BASE_URL = "https://api.backend.example/"
    }
}
