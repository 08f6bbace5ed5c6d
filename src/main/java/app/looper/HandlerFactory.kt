/*
 * Builds Handlers on a given Looper, optionally asynchronous so their messages are not held behind
 * synchronization barriers. The async path picks a platform API by SDK level through reflection,
 * and falls back to an ordinary Handler when the older hidden constructor is absent. The
 * initializer builds one such handler on the main Looper, with any failure swallowed by
 * runCatching.
 */
package app.looper

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object HandlerFactory {
    init {
        val mainDispatcher = runCatching {
            InnerHandler(createHandler(Looper.getMainLooper(), true), null, false)
        }.getOrNull()
    }

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createHandler(looper: Looper, runAsync: Boolean): Handler {
        // On SDK 28 and up, reflection errors reach the caller; below 28 only a missing
        // constructor is caught, yielding a synchronous Handler.
        return when {
            runAsync -> {
                when {
                    Build.VERSION.SDK_INT >= 28 -> {
                        // Handler.createAsync is looked up reflectively
                        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
                    }
                    else -> {
                        // Older platforms: hidden constructor that takes the async flag
                        val constructor: Constructor<Handler>
                        try {
                            constructor = Handler::class.java.getDeclaredConstructor(
                                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                            )
                        } catch (ignore: NoSuchMethodException) {
                            return Handler(looper)
                        }
                        constructor.newInstance(looper, null, true)
                    }
                }
            }

            else -> Handler(looper)
        }
    }


}
