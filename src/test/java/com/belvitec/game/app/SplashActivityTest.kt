package com.belvitec.game.app

import com.belvitec.game.app.ui.splash.SplashActivity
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
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.tv_cancel).performClick()
        // the first refusal shows the second text and keeps the dialog
        assertTrue(dialog.isShowing)
        assertTrue(AppTestSupport.visibleTexts(dialog.window!!.decorView).any { it.contains("不同意协议") })
        dialog.findViewById<android.view.View>(R.id.tv_cancel).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(splash.isFinishing)
        assertFalse(KvStore.of("config_local").mmkv.getBoolean("privacy_policy", false))
    }
}
