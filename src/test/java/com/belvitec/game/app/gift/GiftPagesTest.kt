/*
 * Checks the gift, coupon, rebate and server screens, each opened with a game_id extra and run
 * against the backend from AppTestSupport. Every test begins logged out, and each signed-in test
 * uses a different account through signIn. Rows are located by their visible text, then the button
 * inside them is clicked. The outcome is read from the latest toast, the page's visible texts, the
 * clipboard or the intent the screen started.
 */
package com.belvitec.game.app.gift

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.UserManager
import app.router.Router
import backend.GiftEndpoints
import com.belvitec.game.app.AppTestSupport
import com.belvitec.game.app.AppTestSupport.visibleTexts
import com.belvitec.game.app.AppTestSupport.waitUntil
import com.belvitec.game.app.R
import com.belvitec.game.app.ui.coupon.CouponActivity
import com.belvitec.game.app.ui.gift.GiftActivity
import com.belvitec.game.app.ui.rebate.RebateActivity
import com.belvitec.game.app.ui.server.ServerActivity
import com.belvitec.game.app.account.AccountTestSupport.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config

/** The gift, coupon, rebate and server pages that game detail opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class GiftPagesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppTestSupport.start()
        }
    }

    /**
     * Runs before each test so a session from an earlier test does not carry over.
     */
    @Before
    fun loggedOut() = UserManager.logout()


    /**
     * Builds, creates and resumes activity A with a game_id extra, and returns the controller so a
     * test can later pause and resume it.
     */
    private inline fun <reified A : Activity> open(gameId: Int) = Robolectric.buildActivity(
        A::class.java, Intent(RuntimeEnvironment.getApplication(), A::class.java).putExtra("game_id", gameId)
    ).setup()

    /** The row of [list] showing [text], and the view with [id] in it. */
    private fun rowView(list: RecyclerView, text: String, id: Int): TextView {
        // Searches only the rows currently laid out as children; a row matches only when one of
        // its texts equals text exactly.
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if (visibleTexts(row).contains(text)) return row.findViewById(id)
        }
        // The message includes every text in the list, to show what was on screen when no row
        // matched.
        throw AssertionError("no row shows $text: " + visibleTexts(list))
    }

    /**
     * Null when no toast has been shown since the last reset.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    @Test
    fun giftsPerRoleReceiveCopyAndSwitchRole() {
        signIn("13800000301")
        val page = open<GiftActivity>(101).get()
        val list = page.findViewById<RecyclerView>(R.id.rv_gift)
        // the role dialog opened before the roles are in lists them at a later tap
        page.findViewById<View>(R.id.tv_role_switch).performClick()
        ShadowDialog.getLatestDialog().dismiss()
        // Waits for the default role name, the gift name and its remaining count of 100 to all be
        // shown.
        assertTrue(waitUntil { visibleTexts(page).containsAll(listOf("星辰-剑客", "新手礼包", "剩余100份")) })

        rowView(list, "新手礼包", R.id.tv_receive).performClick()
        // A successful claim lowers the remaining count by one, to 99.
        assertTrue(waitUntil { toast() == "领取成功" && visibleTexts(page).contains("剩余99份") })
        // single fails unless exactly one gift-code line is shown; stripping the prefix leaves the
        // key alone.
        val key = visibleTexts(page).single { it.startsWith("礼包码：GIFT-") }.removePrefix("礼包码：")
        // After a claim the same button turns into a copy button, and clicking it puts the key on
        // the clipboard.
        rowView(list, "新手礼包", R.id.tv_receive).also { assertEquals("复制", it.text) }.performClick()
        val clip = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(key, clip.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", toast())

        // The only VIP gift goes to the first role; the second role finds it gone.
        rowView(list, "VIP礼包", R.id.tv_receive).performClick()
        // The count reaching 0 confirms that the first role's claim took the last unit.
        assertTrue(waitUntil { visibleTexts(page).contains("剩余0份") })
        page.findViewById<View>(R.id.tv_role_switch).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        waitUntil { visibleTexts(dialog.window!!.decorView).contains("星辰-法师") }
        rowView(dialog.findViewById(R.id.rv_trumpet), "星辰-法师", R.id.tv_trumpet_name).performClick()
        // Picking a role closes the dialog at once.
        assertFalse(dialog.isShowing)
        // After the switch no gift-code line remains, because the new role has claimed nothing
        // yet.
        assertTrue(waitUntil { visibleTexts(page).contains("星辰-法师") && visibleTexts(page).none { it.startsWith("礼包码") } })
        rowView(list, "VIP礼包", R.id.tv_receive).performClick()
        // The second role's claim is refused with the all-claimed toast.
        assertTrue(waitUntil { toast() == "礼包已领完" })
    }

    @Test
    fun couponsInTheirThreeStates() {
        // The uid is kept so a voucher can later be used directly on the backend, outside the UI.
        val uid = signIn("13800000302").info.uid
        val controller = open<CouponActivity>(101)
        val page = controller.get()
        val list = page.findViewById<RecyclerView>(R.id.rv_coupon)
        page.findViewById<View>(R.id.tv_role_switch).performClick()
        ShadowDialog.getLatestDialog().dismiss()
        // The role, both coupon amounts, the threshold text and the open-membership label must all
        // load before anything is clicked.
        assertTrue(waitUntil { visibleTexts(page).containsAll(listOf("星辰-剑客", "¥10", "满100可用", "¥5", "去开通")) })
        // the role dialog opened before the roles were in lists them now
        page.findViewById<View>(R.id.tv_role_switch).performClick()
        val roles = ShadowDialog.getLatestDialog()
        assertTrue(waitUntil { visibleTexts(roles.window!!.decorView).contains("星辰-法师") })
        roles.dismiss()

        rowView(list, "¥10", R.id.tv_receive).performClick()
        // Once received, a limited coupon shows the received label, and its button is disabled.
        assertTrue(waitUntil { toast() == "领取成功" && rowView(list, "¥10", R.id.tv_receive).text == "已领取" })
        assertFalse(rowView(list, "¥10", R.id.tv_receive).isEnabled)
        // An unlimited voucher can be received again.
        ShadowToast.reset()
        rowView(list, "¥5", R.id.tv_receive).performClick()
        assertTrue(waitUntil { toast() == "领取成功" })
        // The ¥5 voucher's button keeps its receive label after a claim.
        assertEquals("领取", rowView(list, "¥5", R.id.tv_receive).text)

        // Uses the received voucher through GiftEndpoints on the backend, with no UI involved.
        assertTrue(GiftEndpoints.useVoucher(AppTestSupport.backend, uid, 1011, 11))
        // Pausing and resuming makes the page load again, after which the used coupon shows the
        // used label.
        controller.pause().resume()
        assertTrue(waitUntil { rowView(list, "¥10", R.id.tv_receive).text == "已使用" })
    }

    @Test
    fun rebateSectionsAndApply() {
        val guest = open<RebateActivity>(101).get()
        // A guest sees all four section headings plus two row texts.
        assertTrue(waitUntil {
            visibleTexts(guest).containsAll(listOf("单笔充值", "单日累计", "限时累计", "永久累计", "单笔充值100元", "自动发放"))
        })
        val list = guest.findViewById<RecyclerView>(R.id.rv_rebate)
        // The daily-total row's apply button is disabled.
        assertFalse(rowView(list, "单日累计500元", R.id.tv_apply).isEnabled)
        // A guest is sent to the login route, not to the QQ chat.
        rowView(list, "单笔充值100元", R.id.tv_apply).performClick()
        val sent = shadowOf(guest).nextStartedActivity
        // Passes whether no activity was started or the login screen was.
        assertTrue(sent == null || sent.component!!.className.endsWith("LoginActivity"))

        signIn("13800000303")
        val page = open<RebateActivity>(101).get()
        assertTrue(waitUntil { visibleTexts(page).contains("永久累计") })
        val rows = page.findViewById<RecyclerView>(R.id.rv_rebate)
        // When signed in, applying on the permanent-total row starts a VIEW intent to the chat
        // URI.
        rowView(rows, "累计充值5000元", R.id.tv_apply).performClick()
        val chat = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800123456", chat.dataString)
        // No app takes the chat intent: the toast gives the number.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        rowView(rows, "累计充值5000元", R.id.tv_apply).performClick()
        assertEquals("打开QQ失败，请手动添加QQ：800123456", toast())
    }

    @Test
    fun serversOpenedByGameIdAndUnknownGame() {
        // A plain Activity is enough to host the router call; only the intent it starts is used.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Router.openGameServer(from, "S1 opens 10:00", 101)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(ServerActivity::class.java.name, intent.component!!.className)
        // The routed intent itself opens the screen, so the page reads exactly the extras Router
        // put in.
        val page = Robolectric.buildActivity(ServerActivity::class.java, intent).setup().get()
        assertTrue(waitUntil { visibleTexts(page).containsAll(listOf("开服信息：S1 opens 10:00", "S1 星辰一服", "2025-03-08 10:00")) })

        // Game 999 is unknown to the backend, and the page reports it with a toast.
        open<ServerActivity>(999)
        assertTrue(waitUntil { toast() == "游戏不存在" })
    }
}
