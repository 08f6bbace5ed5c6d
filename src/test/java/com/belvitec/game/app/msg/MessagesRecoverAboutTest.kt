/*
 * Covers three screens reached by route: the message centre with its tabs, the sub-account recycle
 * and redeem page, and the about page with its update check and legal links. route only resolves a
 * path to an intent, and open builds whatever activity that intent names. The @Before logout means
 * each test starts signed out, which is why the message-centre route resolves to LoginActivity
 * before sign-in. Rows are found by their visible text, not by position, and every opened
 * controller is destroyed after the test.
 */
package com.belvitec.game.app.msg

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.UserManager
import app.router.Router
import app.ui.UpgradeDialog
import backend.MessageEndpoints
import com.belvitec.game.app.AppTestSupport
import com.belvitec.game.app.AppTestSupport.visibleTexts
import com.belvitec.game.app.AppTestSupport.waitUntil
import com.belvitec.game.app.R
import com.belvitec.game.app.account.AccountTestSupport
import com.belvitec.game.app.account.AccountTestSupport.click
import com.belvitec.game.app.account.AccountTestSupport.toast
import com.belvitec.game.app.ui.detail.GameDetailActivity
import com.belvitec.game.app.ui.other.WebActivity
import com.belvitec.game.app.ui.user.LoginActivity
import com.belvitec.game.app.ui.user.MineAboutActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MessagesRecoverAboutTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { AppTestSupport.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val opened = ArrayList<ActivityController<*>>()

    @Before fun loggedOut() = UserManager.logout()

    @After fun destroyActivities() = opened.forEach { it.pause().stop().destroy() }

    /**
     * Unlike openUrl, intentFor returns the intent without starting it, so the route's target can
     * be asserted before anything is built.
     */
    private fun route(path: String): Intent? = Router.intentFor(app, "https://app.portal.example$path")

    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .also { opened.add(it) }.setup().get()

    private fun started() = shadowOf(app).nextStartedActivity

    /**
     * Only attached children are searched. A row that is not yet bound or is off screen gives
     * null, and the polls treat null as not loaded yet.
     */
    private fun RecyclerView.rowWith(text: String): View? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { text in visibleTexts(it) }

    @Test fun messageCentreListsTabsAndOpensMessages() {
        assertEquals(LoginActivity::class.java.name, route("/activity/message/center")!!.component!!.className)
        AccountTestSupport.signIn("13900000101")
        val a = open(route("/activity/message/center")!!)
        val pager = a.findViewById<ViewPager2>(R.id.view_pager)
        // A ViewPager2's first child is its internal RecyclerView. The holder at currentItem
        // contains that tab's rv_message list, and the result is null until the page is bound.
        fun list(p: ViewPager2 = pager) = (p.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(p.currentItem)
            ?.itemView?.findViewById<RecyclerView>(R.id.rv_message)
        assertTrue(waitUntil { list()?.rowWith("小星回复了你") != null })
        val reply = list()!!.rowWith("小星回复了你")!!
        reply.performClick()
        // The unread dot is hidden as soon as the row is tapped, before any other screen is built.
        assertEquals(View.GONE, reply.findViewById<View>(R.id.iv_unread).visibility)
        started().let {
            assertEquals(GameDetailActivity::class.java.name, it.component!!.className)
            assertEquals(101, it.getIntExtra("game_id", 0))
            // A reply message opens game 101's detail page on its review tab.
            assertEquals("detail_tab_review", it.getStringExtra("detail_tab_key"))
        }
        pager.currentItem = 1
        // The second tab must show the like and must not show the reply row, so each tab lists
        // only its own kind of message.
        assertTrue(waitUntil { list()?.rowWith("阿月赞了你的评价") != null && list()?.rowWith("小星回复了你") == null })
        pager.currentItem = 2
        assertTrue(waitUntil { list()?.rowWith("系统公告") != null })
        list()!!.rowWith("系统公告")!!.performClick()
        started().let {
            assertEquals(WebActivity::class.java.name, it.component!!.className)
            assertEquals("https://web.portal.example/notice/spring", it.getStringExtra("url"))
        }
        // Recreated by the system (as after a rotation), the reply tab still lists replies.
        pager.currentItem = 0
        // recreate rebuilds the activity the way a configuration change does. The pager is looked
        // up again because the old views belong to the destroyed instance.
        val again = opened.last().recreate().get().findViewById<ViewPager2>(R.id.view_pager)
        assertTrue(waitUntil { list(again)?.rowWith("小星回复了你") != null })
    }

    @Test fun recoveryListsSubAccountsRecyclesAndRedeems() {
        AccountTestSupport.signIn("13900000102")
        val empty = open(route("/activity/recover")!!)
        // This account has no sub-accounts, so the empty layout is shown.
        assertTrue(waitUntil { empty.findViewById<View>(R.id.empty_layout).visibility == View.VISIBLE })

        AccountTestSupport.signInByPassword("player01", "secret123")
        // The backend's record for uid 10001 is read before and after each action to follow the
        // coin balance.
        val user = AccountTestSupport.endpoints.user("10001")
        val a = open(route("/activity/recover")!!)
        val rv = a.findViewById<RecyclerView>(R.id.rv_recover)
        assertTrue(waitUntil { rv.rowWith("小号1") != null })
        val coin = user["coin"].toString().toInt()
        rv.rowWith("小号1")!!.findViewById<TextView>(R.id.tv_state).apply { assertEquals("回收", text) }.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(visibleTexts(dialog.window!!.decorView).contains("回收后将获得10平台币，该小号将会消失，确认回收？"))
        dialog.findViewById<View>(R.id.tv_complete).performClick()
        // Recycling has worked when the dialog has closed and the row's action has changed to
        // "赎回".
        assertTrue(waitUntil { !dialog.isShowing && rv.rowWith("小号1")?.let { "赎回" in visibleTexts(it) } == true })
        // Recycling credits 10 coins, so a balance of 100 would become 110.
        assertEquals((coin + 10).toString(), user["coin"])

        rv.rowWith("小号2")!!.findViewById<View>(R.id.tv_state).performClick()
        val redeem = ShadowDialog.getLatestDialog()
        assertTrue(visibleTexts(redeem.window!!.decorView).contains("赎回需要消耗30平台币，确认赎回？"))
        redeem.findViewById<View>(R.id.tv_complete).performClick()
        assertTrue(waitUntil { rv.rowWith("小号2")?.let { "回收" in visibleTexts(it) } == true })
        // Redeeming then costs 30, so the change from the starting balance is +10 − 30 = −20.
        assertEquals((coin - 20).toString(), user["coin"])
    }

    @Test fun aboutShowsVersionChecksUpdateAndOpensLinks() {
        val a = Robolectric.buildActivity(MineAboutActivity::class.java).also { opened.add(it) }.setup().get()
        assertTrue(visibleTexts(a).containsAll(listOf("关于星玩", "1.0.8", "服务协议", "隐私政策", "免责声明")))
        a.click(R.id.check_update)
        assertTrue(waitUntil { toast() == "当前已是最新版本" })

        // setLatestVersion returns the value it replaced. The finally block puts that value back
        // even if the wait fails, so the later link checks run with the original version.
        val was = MessageEndpoints.setLatestVersion(AppTestSupport.backend, 109)
        try {
            a.click(R.id.check_update)
            assertTrue(waitUntil { ShadowDialog.getLatestDialog() is UpgradeDialog })
        } finally {
            MessageEndpoints.setLatestVersion(AppTestSupport.backend, was)
        }

        // Each pair maps a link's view id to the path segment expected under /exhibition/ in the
        // URL handed to WebActivity.
        for ((id, url) in listOf(R.id.fw_check to "serviceAgreement", R.id.ys_check to "privacyPolicy", R.id.mz_check to "disclaimers")) {
            a.click(id)
            started().let {
                assertEquals(WebActivity::class.java.name, it.component!!.className)
                assertEquals("https://web.portal.example/exhibition/$url", it.getStringExtra("url"))
            }
        }
    }
}
