/*
 * Robolectric tests of the splash flow: the privacy dialog, the consent flag in the config_local
 * store, the skip countdown and the cached ad. agreed() writes the flag before building the
 * activity, so that splash goes on without the dialog. Tests that build the activity directly
 * expect the dialog to show.
 */
package com.belvitec.game.app

import android.os.Looper
import android.view.View
import app.comment.OSSManager
import backend.DeviceEndpoints
import com.belvitec.game.app.account.AccountTestSupport
import com.belvitec.game.app.ui.main.MainActivity
import com.belvitec.game.app.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import storage.KvStore

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppTestSupport.start()
        }
    }

    @Test
    fun privacyDialogRefusedTwiceClosesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The dialog the splash opened during setup().
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.tv_cancel).performClick()
        // the first refusal shows the second text and keeps the dialog
        assertTrue(dialog.isShowing)
        assertTrue(AppTestSupport.visibleTexts(dialog.window!!.decorView).any { it.contains("不同意协议") })
        dialog.findViewById<android.view.View>(R.id.tv_cancel).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(splash.isFinishing)
        // Refusing never stores consent, so the flag reads as its false default.
        assertFalse(KvStore.of("config_local").mmkv.getBoolean("privacy_policy", false))
    }

    /**
     * Consent is stored first, so this splash skips the dialog and goes straight on.
     */
    private fun agreed(): SplashActivity {
        KvStore.of("config_local").mmkv.encode("privacy_policy", true)
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    @Test
    fun agreeingStoresTheFlagAndTheCountdownOpensMain() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_complete).performClick()
        assertTrue(KvStore.of("config_local").mmkv.getBoolean("privacy_policy", false))
        // consent starts the device report: the OAID certificate is fetched, the report is held by the server
        assertTrue(AppTestSupport.waitUntil(5000) { DeviceEndpoints.reports(AppTestSupport.backend).any { it["tune"] == "official" && it["clientTyp"] == "1" } })
        assertEquals("pem-2026-01", KvStore.open("oaid_pem_cache_file").getString("sign_key"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(AppTestSupport.visibleTexts(splash).contains("跳过 3"))
        // Four seconds covers the countdown that starts at 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        // the SDKs started after consent outlive the splash: a later login gets its OSS client
        controller.pause().stop().destroy()
        AccountTestSupport.signIn("13800000077")
        assertTrue(AppTestSupport.waitUntil { OSSManager.isReady })
        // the next start shows no dialog
        ShadowDialog.reset()
        agreed()
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun skipOpensMainAtOnce() {
        val splash = agreed()
        // the count shows from the start
        assertTrue(AppTestSupport.visibleTexts(splash).contains("跳过 3"))
        // No looper time passes here, so the next activity must already be started by the click.
        splash.findViewById<View>(R.id.tv_jump).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun theServedAdShowsOnALaterStartAndOpensMainWithItsGame() {
        // the first start fetches the ads and keeps them for the next one
        agreed()
        // Waits until the splash_ad cache is non-empty. getString returns an empty string for a
        // missing key.
        AppTestSupport.waitUntil { KvStore.store("splash_ad").getString("splash_ad_cache").isNotEmpty() }
        val splash = agreed()
        // 100 ms of looper time lets the second splash show the cached ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val ad = splash.findViewById<View>(R.id.iv_ad)
        assertEquals(View.VISIBLE, ad.visibility)
        ad.performClick()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The game_id extra must be a positive id; 0 is the default when it is absent.
        assertTrue(next.getIntExtra("game_id", 0) > 0)
    }
}
