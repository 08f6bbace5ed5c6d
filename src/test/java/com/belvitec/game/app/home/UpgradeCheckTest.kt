/*
 * Checks the home screen's upgrade prompt under Robolectric by opening MainActivity and counting
 * the UpgradeDialog instances Robolectric has recorded as shown, after telling the backend which
 * release to publish. The "version_check_cache_key" entry in the "homecache" store holds the date
 * of the last optional prompt. The test clears or backdates that entry to control whether a prompt
 * is due. Shown dialogs pile up within a test, so the expected counts rise 1, 1, 2, 3 instead of
 * resetting. After each test the @After hook publishes release 108 again as non-forced.
 */
package com.belvitec.game.app.home

import android.view.View
import app.base.DateUtil
import app.ui.UpgradeDialog
import backend.UserEndpoints
import com.belvitec.game.app.AppTestSupport
import com.belvitec.game.app.AppTestSupport.waitUntil
import com.belvitec.game.app.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import storage.KvStore
import java.util.Date

/** The home tab's upgrade check (/user/checkUpdate) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class UpgradeCheckTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppTestSupport.start()
        }
    }

    private val server get() = UserEndpoints.of(AppTestSupport.backend)
    private val cache get() = KvStore.store("homecache")

    @After
    fun back() = server.releaseVersion(108, "1.0.8", false)

    private fun upgrades() = ShadowDialog.getShownDialogs().filterIsInstance<UpgradeDialog>()

    /** Opens the main page and waits until [expected] upgrade dialogs have been shown, or for 5 s when none is due; the dialogs. */
    private fun openMain(expected: Int): List<UpgradeDialog> {
        // The baseline is needed because ShadowDialog.getShownDialogs keeps every dialog shown so
        // far in the test, not only the ones still open.
        val before = upgrades().size
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // When a new dialog is expected the wait allows 15 s. Otherwise it waits 5 s for a dialog
        // that should not come: the same-day call (expected 1, before 1) spends the full 5 s, and
        // the count check then proves no extra prompt appeared.
        waitUntil(if (expected > before) 15000 else 5000) { upgrades().size > before }
        return upgrades()
    }

    @Test
    fun optionalUpdateShowsOnceADayAndForcedOneCannotBeCancelled() {
        // An empty stored date means no optional prompt has been shown today, so release 109 is
        // due.
        cache.put("version_check_cache_key", "")
        server.releaseVersion(109, "1.0.9", false)
        assertEquals(1, openMain(1).size)
        assertEquals(DateUtil.formatDate(Date()), cache.get("version_check_cache_key"))
        // same day: no second prompt
        assertEquals(1, openMain(1).size)
        // a day later it is offered again
        cache.put("version_check_cache_key", "2000-01-01")
        // Backdating the stored date makes the last prompt look a day old, so one more dialog is
        // recorded, giving 2.
        assertEquals(2, openMain(2).size)

        server.releaseVersion(110, "1.1.0", true)
        // The previous prompt has just stored today's date, yet a third dialog is expected, so the
        // daily limit is not applied to a forced release.
        val forced = openMain(3).last()
        assertEquals(3, upgrades().size)
        assertEquals(View.GONE, forced.binding.tvCancel.visibility)
        forced.onBackPressed()
        // Idling the main looper runs anything the back press posted before isShowing is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(forced.isShowing)
        // the served package downloads and the installer opens
        forced.binding.tvComplete.performClick()
        assertTrue(waitUntil { !forced.isShowing })
        val app = RuntimeEnvironment.getApplication()
        // nextStartedActivity removes one intent per call and returns null once none are left,
        // which ends the sequence. Any started intent with the APK MIME type passes.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.type == "application/vnd.android.package-archive" })
    }
}
