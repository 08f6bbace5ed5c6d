/*
 * start() follows up to five hops. Every capture goes through save(), which numbers it from the
 * shared count, so the file names sort in the order the screens appeared.
 */
package com.belvitec.game.app

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.belvitec.game.app.ui.splash.SplashActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start command (README): runs the launcher activity against the backend stand-in, agrees to
 * the privacy dialog as a first-time user would, and follows each screen that opens. For each it
 * prints the visible texts and saves a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * Created with the test instance; mkdirs does nothing if the folder already exists.
     */
    private val dir = File("target/screens").apply { mkdirs() }
    private var count = 0

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            println("backend stand-in at ${AppTestSupport.start().baseUrl()}")
        }
    }

    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(activity)
        ShadowDialog.getLatestDialog()?.let { dialog ->
            show(dialog, "PrivacyDialog")
            dialog.findViewById<View>(R.id.tv_complete).performClick()
        }
        // When a screen starts nothing new, that round only captures it again, and the next round
        // tries again from the same activity.
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // A condition that never holds makes waitUntil idle the looper and let backend replies
            // through for the whole second.
            AppTestSupport.waitUntil(1000) { false }
            show(activity)
            val next = shadowOf(activity).nextStartedActivity ?: return@repeat
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            // Built from the started intent itself, so its extras reach the new activity.
            activity = Robolectric.buildActivity(cls, next).setup().get()
            AppTestSupport.waitUntil(2000) { false }
            show(activity)
        }
    }

    private fun show(activity: Activity) = save(activity.javaClass.simpleName, activity.window.decorView)

    private fun show(dialog: Dialog, name: String) = save(name, dialog.window!!.decorView)

    private fun save(name: String, view: View) {
        println("== $name: ${AppTestSupport.visibleTexts(view, onScreen = true)}")
        // A view that was never laid out has no size, and a zero-sized bitmap can't be created;
        // its texts are still printed.
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Two-digit order prefix: the third capture, of SplashActivity, becomes
        // 03-SplashActivity.png.
        val file = File(dir, "%02d-%s.png".format(++count, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved ${file.path}")
    }
}
