package app.base

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * App-wide values that the Application fills at start: the application, the channel ("tune")
 * and the device's OAID; [scope] runs work that lives as long as the application.
 */
object AppRuntime {
    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    var channel: String = "official"

    @JvmStatic
    var oaid: String = ""

    @JvmStatic
    val scope: CoroutineScope = MainScope()
}
