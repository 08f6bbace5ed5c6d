/*
 * Exercises the save-card screen: buying a 7-day or 30-day plan through the pay dialog, the pay
 * page that loads the cashier link, and daily claims with make-up claims. It also tests the points
 * mall exchange. Buying only creates an order in SaveCardEndpoints; the card opens only after the
 * test marks that order paid, and the screen picks up the new state when the activity is paused
 * and resumed. page() reads the fragment in fragment_container, which tells apart the closed plans
 * page, the pay page and the open days list. Each test signs in its own phone number, so orders
 * and claims do not overlap.
 */
package com.belvitec.game.app.savecard

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.base.UserManager
import app.savecard.ActivatedCardFragment
import app.savecard.InactivatedFragment
import app.savecard.SaveCardAdapter
import app.savecard.WebPayFragment
import backend.SaveCardEndpoints
import com.belvitec.game.app.AppTestSupport
import com.belvitec.game.app.AppTestSupport.visibleTexts
import com.belvitec.game.app.AppTestSupport.waitUntil
import com.belvitec.game.app.R
import com.belvitec.game.app.ui.mall.PointsMallActivity
import com.belvitec.game.app.ui.savecard.SaveCardActivity
import com.belvitec.game.app.account.AccountTestSupport.signIn
import java.time.LocalDate
import mall.GoodsItemBinder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SaveCardTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppTestSupport.start()
        }
    }

    private fun open(phone: String): ActivityController<SaveCardActivity> {
        signIn(phone)
        return Robolectric.buildActivity(SaveCardActivity::class.java).setup()
    }

    private fun ActivityController<SaveCardActivity>.page() =
        get().supportFragmentManager.findFragmentById(R.id.fragment_container)

    /** Buys a plan through the pay dialog: picks [thirtyDays] or 7 days, and [wechat] or Alipay. */
    private fun ActivityController<SaveCardActivity>.buy(thirtyDays: Boolean, wechat: Boolean): String {
        val uid = UserManager.getUid()
        // The order count is taken before the click, so the new order can be identified as the
        // last one once the count grows by exactly one.
        val before = SaveCardEndpoints.orders(uid).size
        get().findViewById<View>(R.id.tv_activate).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // If a choice is not clicked, the dialog keeps its preselected option, which the callers
        // rely on for the 7-day Alipay case.
        if (thirtyDays) dialog.findViewById<View>(R.id.type_30days).performClick()
        if (wechat) dialog.findViewById<View>(R.id.way_wechatpay).performClick()
        dialog.findViewById<View>(R.id.tv_open).performClick()
        // The dialog must already be closed right after the submit click, before any waiting.
        assertFalse(dialog.isShowing)
        assertTrue(waitUntil { SaveCardEndpoints.orders(uid).size == before + 1 })
        return SaveCardEndpoints.orders(uid).last()
    }

    private fun ActivityController<SaveCardActivity>.reopened(): ActivityController<SaveCardActivity> {
        // Pausing and then resuming makes the screen ask for its status again. The wait ends when
        // the open page is shown and has at least one row.
        pause().resume()
        assertTrue(waitUntil { page() is ActivatedCardFragment && rows().childCount > 0 })
        return this
    }

    private fun ActivityController<SaveCardActivity>.rows() = get().findViewById<RecyclerView>(R.id.rv_save_card)

    private fun ActivityController<SaveCardActivity>.row(i: Int) =
        (rows().findViewHolderForAdapterPosition(i) as SaveCardAdapter.ViewHolder).binding.tvReceive

    @Test
    fun statusShowsPlansWhenClosedAndDaysWhenOpen() {
        val page = open("13800000201")
        assertTrue(waitUntil { visibleTexts(page.get()).any { it.contains("《Moon Blade》《Sky Castle》") } })
        assertTrue(visibleTexts(page.get()).containsAll(listOf("7天卡", "¥6", "30天卡", "¥18")))
        SaveCardEndpoints.payOrder(page.buy(thirtyDays = false, wechat = false))
        page.reopened()
        val texts = visibleTexts(page.get())
        assertTrue(texts.contains("剩余补签1次"))
        // A 7-day card paid today runs through today plus 6 days: one claim a day, which gives 7
        // rows, and one make-up.
        assertTrue(texts.contains("有效期至" + LocalDate.now().plusDays(6)))
        assertEquals(7, page.rows().adapter!!.itemCount)
    }

    @Test
    fun purchaseLoadsThePayLinkAndStaysClosedUntilPaid() {
        val page = open("13800000202")
        assertTrue(waitUntil { page.page() is InactivatedFragment })
        val order = page.buy(thirtyDays = true, wechat = true)
        val fragment = page.page() as WebPayFragment<*>
        // The fragment keeps its WebView in a `by lazy` property, whose backing field has the
        // $delegate suffix. Reading that Lazy's value returns the fragment's own WebView.
        val field = WebPayFragment::class.java.getDeclaredField("webView\$delegate").apply { isAccessible = true }
        val webView = (field.get(fragment) as Lazy<*>).value as WebView
        assertTrue(waitUntil { shadowOf(webView).lastLoadedUrl?.endsWith("cashier/wechat?order=$order") == true })
        // the cashier's redirect to the wallet app is handed on, not loaded
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepayid=1"))
        assertEquals("weixin", shadowOf(page.get()).nextStartedActivity.data!!.scheme)
        // billing answers unpaid: asking again on resume keeps the closed page
        page.pause().resume()
        // The condition is never true, so this only lets background work and the looper run for
        // 800 ms before the page is checked.
        waitUntil(800) { false }
        assertTrue(page.page() is InactivatedFragment)
        SaveCardEndpoints.payOrder(order)
        page.reopened()
        // The 30-day plan gives 30 day rows and 3 make-ups.
        assertEquals(30, page.rows().adapter!!.itemCount)
        assertTrue(visibleTexts(page.get()).contains("剩余补签3次"))
    }

    @Test
    fun claimingTodayAndMakeUpsUntilTheyRunOut() {
        val page = open("13800000203")
        // The plan starts two days back, so rows 0 and 1 are past days that need a make-up, row 2
        // is today and row 3 is tomorrow.
        SaveCardEndpoints.payOrder(page.buy(thirtyDays = false, wechat = false), LocalDate.now().minusDays(2))
        page.reopened()
        assertEquals(listOf("补签", "补签", "领取", "待领取"), (0..3).map { page.row(it).text.toString() })
        page.row(2).performClick()
        assertTrue(waitUntil { page.row(2).text == "已领取" })
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast())
        page.row(0).performClick()
        // The 7-day card allows one make-up; using it on row 0 brings the count to 0.
        assertTrue(waitUntil { page.row(0).text == "已领取" && visibleTexts(page.get()).contains("剩余补签0次") })
        // no make-ups left: the stand-in's message, the day stays open
        page.row(1).performClick()
        // A second make-up is refused with "补签次数已用完", and row 1 keeps its "补签" label.
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "补签次数已用完" })
        assertEquals("补签", page.row(1).text.toString())
        // a future day can't be claimed
        assertFalse(page.row(3).isEnabled)
    }

    @Test
    fun mallExchangeSpendsPointsAndRefusesWhenShort() {
        signIn("13800000204")
        val mall = Robolectric.buildActivity(PointsMallActivity::class.java).setup().get()
        val list = mall.findViewById<RecyclerView>(R.id.rv_mall)
        assertTrue(waitUntil { visibleTexts(mall).containsAll(listOf("我的积分：500", "10元代金券", "300积分", "648礼包")) })
        fun exchange(name: String) = (0 until list.adapter!!.itemCount)
            .map { list.findViewHolderForAdapterPosition(it) as GoodsItemBinder.Holder }
            .first { it.name.text == name }.exchange.performClick()
        exchange("10元代金券")
        // The voucher costs 300 points, so 500 − 300 = 200. A second exchange needs 300 while only
        // 200 are left.
        assertTrue(waitUntil { visibleTexts(mall).contains("我的积分：200") })
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast())
        exchange("10元代金券")
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "积分不足" })
        // The 300 ms pause checks that no later toast replaces the refusal and that the balance
        // stays at 200.
        waitUntil(300) { false }
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast())
        assertTrue(visibleTexts(mall).contains("我的积分：200"))
    }
}
