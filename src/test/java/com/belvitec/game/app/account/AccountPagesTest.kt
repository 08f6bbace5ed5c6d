package com.belvitec.game.app.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView
import app.base.UserManager
import app.comment.OSSManager
import app.router.Router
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
class AccountPagesTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { AppTestSupport.start() }
    }

    /**
     * Read on each use, since each test gets a new Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun loggedOut() = UserManager.logout()

    /**
     * JUnit makes a new test instance for each test, so this list holds only the current test's
     * controllers.
     */
    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    /** Activities collect UserManager's flows: destroy them, or they hold up later emissions. */
    @After fun destroyActivities() = opened.forEach { it.pause().stop().destroy() }

    /**
     * With a null intent, Robolectric builds a default one for the class. setup() drives the
     * activity through create, start and resume until it is visible.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    /**
     * Takes the next activity start recorded on the application and removes it from the record, or
     * gives null when nothing was started.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity?.component?.className

    @Test fun sessionExpiryLogsOutAndOpensLogin() {
        UserManager.updateUser(UserBean(uid = "10001", token = "stale-token"))
        assertTrue(waitUntil { UserManager.isLoggedIn() })
        val a = open(MineNickNameActivity::class.java)
        a.type(R.id.et_name, "新名字")
        a.click(R.id.tv_submit)
        assertTrue(waitUntil { toast() == "登录过期请重新登录" })
        assertFalse(UserManager.isLoggedIn())
        assertEquals(LoginActivity::class.java.name, nextStarted())
    }

    @Test fun memberUrlsNeedLoginWhateverTheHost() {
        for (url in listOf("https://app.mygame.example/activity/minecoin", "https://app.example/activity/usercenter",
                "https://portal.example/activity/comment?gameid=3")) {
            // The URL is the assertion message, so a failure names the URL that wasn't routed to
            // login.
            assertEquals(url, LoginActivity::class.java.name, Router.intentFor(app, url)?.component?.className)
        }
        // After sign-in, the same usercenter URL routes to its own page instead of login.
        signIn("13700000101")
        assertEquals(UserCenterActivity::class.java.name,
            Router.intentFor(app, "https://app.example/activity/usercenter")?.component?.className)
    }

    @Test fun userCentreShowsUserChangesAvatarAndLogsOut() {
        signInByPassword("player01", "secret123")
        // Sets an OSS client by hand before the avatar upload.
        OSSManager.oss = OSSClient(app, "https://oss.example", null, ClientConfiguration())
        val a = open(UserCenterActivity::class.java)
        // Username and phone are masked: the first three and last four characters are kept around
        // four asterisks, so 13800000001 shows as 138****0001.
        assertTrue(waitUntil { visibleTexts(a).containsAll(listOf("pla****er01", "星玩玩家", "138****0001")) })
        // pick an image, crop it, upload it
        val picked = File(app.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        a.findViewById<android.view.View>(R.id.item_avatar).performClick()
        // The avatar click starts a picker for a result; answering it with a file URI acts as the
        // user's pick.
        val pick = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val cropRequest = shadowOf(a).nextStartedActivityForResult
        // Runs the crop screen from its request, then hands its result code and data back to the
        // user page.
        val crop = open(CropImageActivity::class.java, cropRequest.intent)
        shadowOf(a).receiveResult(cropRequest.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        val oss = AppTestSupport.backend.baseUrl() + "oss/game-avatar/avatar/10001/avatar"
        assertTrue(waitUntil { UserManager.loadUser().avatar.startsWith(oss) })
        // the avatar's URL loads the uploaded bytes back
        assertEquals(4, java.net.URL(UserManager.loadUser().avatar).readBytes().size)
        a.click(R.id.tv_logout)
        assertTrue(a.isFinishing)
        assertFalse(UserManager.isLoggedIn())
        // getString returns an empty string for a missing key, so the empty result covers both a
        // removed entry and a cleared one.
        assertEquals("", storage.KvStore.store("user_local").getString("user"))
    }

    @Test fun mineTabFollowsTheLogin() {
        // A bare FragmentActivity hosts the fragment; the app theme is set before the fragment
        // inflates its views.
        val host = open(androidx.fragment.app.FragmentActivity::class.java)
        host.setTheme(R.style.AppTheme)
        val mine = MineFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        val nick = mine.requireView().findViewById<TextView>(R.id.tv_nick)
        // While logged out, the nickname shows the default string resource.
        assertTrue(waitUntil { nick.text.toString() == host.getString(R.string.mine_nick_name_default) })
        val bean = signIn("13700000107")
        // UserManager.login() follows signIn, and the fragment must then show the signed-in
        // nickname.
        UserManager.login()
        assertTrue(waitUntil { nick.text.toString() == bean.info.nickname })
    }

    @Test fun nicknameIsSentAndStored() {
        val uid = signIn("13700000102").info.uid
        val a = open(MineNickNameActivity::class.java)
        // An empty name must be refused by the length rule of 1 to 16 characters.
        a.click(R.id.tv_submit)
        assertTrue(waitUntil { toast() == "昵称需为1-16个字" })
        a.type(R.id.et_name, "夜行者")
        a.click(R.id.tv_submit)
        assertTrue(waitUntil { a.isFinishing && UserManager.loadUser().nickname == "夜行者" })
        assertEquals("夜行者", endpoints.user(uid)["nickname"])
    }

    @Test fun realNameMakesIdCardReal() {
        signIn("13700000103")
        val a = open(AuthIdCardActivity::class.java)
        a.type(R.id.et_name, "张三")
        // 17 digits, one short of the 18 used on the second try, so the format check rejects it.
        a.type(R.id.et_id, "11010119900101123")
        a.click(R.id.tv_submit)
        assertTrue(waitUntil { toast() == "身份证号码格式不正确" })
        a.type(R.id.et_id, "110101199001011234")
        a.click(R.id.tv_submit)
        assertTrue(waitUntil { a.isFinishing && UserManager.loadUser().idCard?.isReal == true })
        assertTrue(UserManager.loadUser().idCard!!.isAdult)
    }

    @Test fun bindPhoneRequestsCodeBindsAndLogsOut() {
        val uid = signInByPassword("player02", "hunter22").info.uid
        val a = open(MineBindActivity::class.java)
        a.type(R.id.et_phone, "13500000077")
        a.click(R.id.tv_code)
        val button = a.findViewById<TextView>(R.id.tv_code)
        // The code button becomes a seconds countdown such as 59s and stays disabled while it
        // runs.
        assertTrue(waitUntil { button.text.matches(Regex("\\d+s")) && !button.isEnabled })
        a.type(R.id.et_code, endpoints.issuedCode("13500000077", 2))
        a.click(R.id.tv_submit)
        assertTrue(waitUntil { a.isFinishing })
        // Binding a new phone ends the session.
        assertFalse(UserManager.isLoggedIn())
        assertEquals("13500000077", endpoints.user(uid)["cellphone"])
    }

    @Test fun passwordChangeUsesTheStoredPhone() {
        val uid = signIn("13700000104").info.uid
        val a = open(MineModifyPwdActivity::class.java)
        // The page shows the signed-in phone, masked, without the user typing it.
        assertTrue(visibleTexts(a).contains("手机号：137****0104"))
        a.click(R.id.tv_code)
        assertTrue(waitUntil { !a.findViewById<TextView>(R.id.tv_code).isEnabled })
        val code = endpoints.issuedCode("13700000104", 4)
        a.type(R.id.et_code, code)
        a.type(R.id.et_pwd, "newpass1")
        a.type(R.id.et_pwd_again, "newpass1")
        a.click(R.id.tv_submit)
        assertTrue(waitUntil { a.isFinishing })
        assertFalse(UserManager.isLoggedIn())
        assertEquals("newpass1", endpoints.user(uid)["password"])
    }

    @Test fun webPageShowsTitleLoadsUrlKeepsScreenOn() {
        val intent = Intent(app, WebActivity::class.java).putExtra("title", "服务协议")
            .putExtra("url", "https://web.portal.example/exhibition/serviceAgreement").putExtra("wake_up", true)
        val a = open(WebActivity::class.java, intent)
        assertTrue(visibleTexts(a).contains("服务协议"))
        // lastLoadedUrl is Robolectric's record of the WebView's last loadUrl call.
        assertEquals("https://web.portal.example/exhibition/serviceAgreement", shadowOf(a.findViewById<WebView>(R.id.web)).lastLoadedUrl)
        // The wake_up extra must set FLAG_KEEP_SCREEN_ON on the window.
        assertTrue(a.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }
}
