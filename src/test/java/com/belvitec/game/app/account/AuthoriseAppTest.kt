package com.belvitec.game.app.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView
import app.base.UserManager
import app.comment.OSSManager
import app.ui.fragment.MineFragment
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.belvitec.game.app.AppTestSupport
import com.belvitec.game.app.AppTestSupport.visibleTexts
import com.belvitec.game.app.AppTestSupport.waitUntil
import com.belvitec.game.app.R
import com.belvitec.game.app.account.AccountTestSupport.click
import com.belvitec.game.app.account.AccountTestSupport.endpoints
import com.belvitec.game.app.account.AccountTestSupport.signIn
import com.belvitec.game.app.account.AccountTestSupport.signInByPassword
import com.belvitec.game.app.account.AccountTestSupport.toast
import com.belvitec.game.app.account.AccountTestSupport.type
import com.belvitec.game.app.ui.other.WebActivity
import com.belvitec.game.app.ui.user.AuthIdCardActivity
import com.belvitec.game.app.ui.user.AuthLoginActivity
import com.belvitec.game.app.ui.user.LoginActivity
import com.belvitec.game.app.ui.user.MineBindActivity
import com.belvitec.game.app.ui.user.MineModifyPwdActivity
import com.belvitec.game.app.ui.user.MineNickNameActivity
import com.belvitec.game.app.ui.user.UserCenterActivity
import com.belvitec.game.base.bean.UserBean
import com.belvitec.game.crop.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AuthoriseAppTest {
    companion object {
        /**
         * Starts the shared backend once for the whole class.
         */
        @BeforeClass @JvmStatic fun backend() { AppTestSupport.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun loggedOut() = UserManager.logout()

    /**
     * Controllers of the activities built by open; after each test they are paused, stopped and
     * destroyed in that order.
     */
    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    @After fun destroyActivities() = opened.forEach { it.pause().stop().destroy() }

    /**
     * setup drives the activity through create, start and resume before get returns it.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    /**
     * The query string becomes the data URI that AuthLoginActivity reads its package_name, sha256
     * and app_id from.
     */
    private fun authIntent(query: String) = Intent(app, AuthLoginActivity::class.java).setData(Uri.parse("partner://auth?$query"))

    /**
     * Carries all three fields; the refusal test either drops sha256 or alters part of its value.
     */
    private val validQuery = "package_name=com.example.partner&sha256=5A:1F:9C:3B:77:E2:08:D4&app_id=partner-001"

    @Test fun authoriseAnotherAppAfterLogin() {
        val a = open(AuthLoginActivity::class.java, authIntent(validQuery))
        // While logged out, the page first sends the user to LoginActivity and stays open.
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
        val bean = signIn("13700000105")
        // signIn only stores the user; the test then calls UserManager.login and expects the
        // waiting page to finish.
        UserManager.login()
        assertTrue(waitUntil { a.isFinishing })
        // single fails unless exactly one login broadcast was sent. That broadcast must target the
        // partner package and carry the signed-in token and uid.
        val sent = shadowOf(app).broadcastIntents.single { it.action == "com.belvitec.game.app.login" }
        assertEquals("com.example.partner", sent.`package`)
        assertEquals(bean.info.token, sent.getStringExtra("token"))
        assertEquals(bean.info.uid, sent.getStringExtra("uid"))
    }

    @Test fun authorisationRefusedForMissingOrUnknownApp() {
        signIn("13700000106")
        // Without sha256 the page shows its refusal toast and finishes during setup, so no wait is
        // needed.
        val missing = open(AuthLoginActivity::class.java, authIntent("package_name=com.example.partner&app_id=partner-001"))
        assertEquals("非法授权", toast())
        assertTrue(missing.isFinishing)
        // Altering the start of sha256 makes the app unknown. This refusal arrives later, so the
        // test waits for the page to finish and puts the toast in the failure message.
        val unknown = open(AuthLoginActivity::class.java, authIntent(validQuery.replace("5A:1F", "00:00")))
        assertTrue("toast=${toast()}", waitUntil { unknown.isFinishing })
        assertEquals("应用未获授权", toast())
        // Neither refusal may send the login broadcast.
        assertTrue(shadowOf(app).broadcastIntents.none { it.action == "com.belvitec.game.app.login" })
    }
}
