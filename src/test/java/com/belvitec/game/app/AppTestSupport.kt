package com.belvitec.game.app

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import org.robolectric.Shadows.shadowOf
import java.util.function.BooleanSupplier

/**
 * Starts the backend stand-in once per JVM on 127.0.0.1 and points the app's base-URL setting at
 * it, before the Application reads the setting. Helpers to wait for background work.
 */
object AppTestSupport {
    val backend: BackendServer by lazy {
        BackendServer.replyGate = BooleanSupplier { parked }
        BackendServer.start(0).also { System.setProperty(GameApplication.BASE_URL_KEY, it.baseUrl()) }
    }

    /** True while the main thread waits here; the backend's replies wait for it (BackendServer.replyGate). */
    @Volatile
    private var parked = false

    /** Runs [block], which blocks the main thread on the app's own calls, with the replies let through. */
    fun <T> parked(block: () -> T): T {
        parked = true
        try {
            return block()
        } finally {
            parked = false
        }
    }

    fun start() = backend

    /** Idles the main looper until [done] holds, up to [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            parked { Thread.sleep(20) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** The texts of the visible TextViews under [view], in layout order; [onScreen]: only those drawn on the screen. */
    fun visibleTexts(view: View, onScreen: Boolean = false): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val texts = ArrayList<String>()
        if (view is TextView && view.text.isNotBlank() && (!onScreen || view.getGlobalVisibleRect(Rect()))) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts.addAll(visibleTexts(view.getChildAt(i), onScreen))
        return texts
    }

    fun visibleTexts(activity: Activity): List<String> = visibleTexts(activity.window.decorView)

    /** Shows [refresh]'s spinner and calls its listener, as a user's pull does. */
    fun pullToRefresh(refresh: SwipeRefreshLayout) {
        refresh.isRefreshing = true
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
    }
}
