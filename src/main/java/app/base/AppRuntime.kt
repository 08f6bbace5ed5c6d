package app.base

import android.app.Application

/**
 * App-wide values that the Application fills at start: the application, the channel ("tune")
 * and the device's OAID.
 */
object AppRuntime {
    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    var channel: String = "official"

    @JvmStatic
    var oaid: String = ""
}
