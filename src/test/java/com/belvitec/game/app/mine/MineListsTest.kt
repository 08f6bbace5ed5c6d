/*
 * Drives the mine-tab screens (games, gifts, coupons, bills) and the coin recharge screen under
 * Robolectric. Each screen is opened the way the app opens it, through Router.openUrl, and is then
 * built from the intent that was captured. Lists are checked in two ways: by scrolling until the
 * adapter holds the expected number of rows, which makes it load further pages, and by forcing a
 * layout of a large area so row view holders exist and their texts can be read. The controllers
 * are kept in opened and taken down after each test, so no activity outlives its test.
 */
package com.belvitec.game.app.mine

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.UserManager
import app.router.Router
import backend.MineEndpoints
import com.belvitec.game.app.AppTestSupport
import com.belvitec.game.app.AppTestSupport.waitUntil
import com.belvitec.game.app.R
import com.belvitec.game.app.account.AccountTestSupport.click
import com.belvitec.game.app.account.AccountTestSupport.signIn
import com.belvitec.game.app.account.AccountTestSupport.toast
import com.belvitec.game.app.account.AccountTestSupport.type
import com.google.android.material.tabs.TabLayout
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
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MineListsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { AppTestSupport.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val opened = ArrayList<ActivityController<*>>()

    @After fun destroyActivities() = opened.forEach { it.pause().stop().destroy() }

    /** Opens [path] through the router, as the mine tab does, and builds the started screen. */
    private fun open(path: String): Activity {
        // Robolectric records started activities instead of launching them. So the router's intent
        // is taken from the shadow application and the activity is built by hand from it.
        Router.openUrl(app, "https://app.example$path")
        val intent = shadowOf(app).nextStartedActivity
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()
    }

    private fun Activity.list(id: Int) = findViewById<RecyclerView>(id)
    private fun RecyclerView.rowText(row: Int, id: Int): String {
        // Measuring and laying out at an exact 1080 by 20000 px gives many rows a view holder.
        // Without this, findViewHolderForAdapterPosition returns null for rows that were never
        // laid out, and the !! throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(id).text.toString()
    }
    private fun count(list: RecyclerView) = list.adapter!!.itemCount

    /** Scrolls to the end until [n] rows are there (the first call in a JVM is slow). */
    private fun filled(list: RecyclerView, n: Int) = waitUntil(40000) { list.scrollToPosition(count(list) - 1); count(list) == n }

    /** Pulls [a]'s list to refresh, which leaves the first page; scrolling then brings the [n] rows back. */
    private fun refreshedAndFilled(a: Activity, list: RecyclerView, n: Int): Boolean {
        val refresh = a.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        AppTestSupport.pullToRefresh(refresh)
        // The refresh counts as finished once the spinner stops. A refresh leaves only the first
        // page, so filled has to scroll again to get back to n rows.
        return waitUntil { !refresh.isRefreshing } && filled(list, n)
    }

    @Test fun myGamesPageWithPlayTimeAndRefresh() {
        signIn("13800000001")
        val a = open("/activity/minegame2")
        val list = a.list(R.id.game_list)
        assertTrue(filled(list, 13))
        assertEquals("Star Legends", list.rowText(0, R.id.game_name))
        // The play-time text must be "已玩", then one or more digits, then "分钟".
        assertTrue(list.rowText(0, R.id.play_time).matches(Regex("已玩\\d+分钟")))
        assertTrue(refreshedAndFilled(a, list, 13))
        assertEquals("Star Legends", list.rowText(0, R.id.game_name))
    }

    @Test fun myGiftsPageAndCopyTheCode() {
        val uid = signIn("13800000001").info.uid
        val a = open("/activity/minegift")
        val list = a.list(R.id.gift_list)
        assertTrue(filled(list, 12))
        assertTrue(refreshedAndFilled(a, list, 12))
        // The returned text is not used. The call is made for its measure and layout, so that row
        // 0 has a holder before the copy button is clicked.
        list.rowText(0, R.id.gift_name)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.gift_copy).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied code is built from the signed-in uid and the row number. For example, uid 42
        // gives "GC42-1" for the first gift.
        assertEquals("GC$uid-1", clip.getItemAt(0).text.toString())
        assertEquals("复制成功", toast())
    }

    @Test fun myCouponsArePaged() {
        signIn("13800000001")
        val a = open("/activity/minecoupon")
        val list = a.list(R.id.coupon_list)
        assertTrue(filled(list, 12))
        assertTrue(refreshedAndFilled(a, list, 12))
        assertEquals("满50可用", list.rowText(0, R.id.coupons_limit))
    }

    @Test fun billTabsAddEachPageAndShowTextsInTheirViews() {
        signIn("13800000001")
        val a = open("/activity/minebill")
        fun shownList() = waitUntil(40000) { a.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0 > 0 }
        assertTrue(shownList())
        val coins = a.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(filled(coins, 14))
        // Income rows put "+ " before the amount and spending rows put "- ", with one decimal
        // place, as in 10.0 and 11.0.
        assertEquals("+ 10.0", coins.rowText(0, R.id.price))
        assertEquals("- 11.0", coins.rowText(1, R.id.price))
        assertEquals("2025-04-01 10:00", coins.rowText(0, R.id.time))
        assertEquals("充值 #1", coins.rowText(0, R.id.type))
        // The second tab brings up another fragment whose list has the same id. So the following
        // poll searches every fragment's view for a recycler that is not coins.
        a.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select()
        assertTrue(waitUntil {
            val lists = ArrayList<RecyclerView>()
            a.supportFragments().forEach { f -> f.view?.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it !== coins }?.let(lists::add) }
            // runCatching turns a missing holder or a failure during layout into false, so the
            // poll keeps trying until the second tab's rows are bound.
            lists.any { runCatching { count(it) > 1 && it.rowText(0, R.id.type) == "签到 #1" && it.rowText(1, R.id.price) == "- 11.0" }.getOrDefault(false) }
        })
    }

    private fun Activity.supportFragments() = (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments

    @Test fun coinsShowBalanceAndPaymentStaysUnpaid() {
        val uid = signIn("13800000001").info.uid
        val a = open("/activity/minecoin")
        // The balance starts at 150. The next line checks that 30 of it are gift coins.
        assertTrue(waitUntil(40000) { a.findViewById<TextView>(R.id.my_coin).text.toString() == "我的平台币：150" })
        assertEquals("（含30赠币）", a.findViewById<TextView>(R.id.gift_coin).text.toString())
        assertTrue(a.findViewById<TextView>(R.id.coin_tips).text.endsWith("赠币不支持游戏：《Star Legends》"))
        a.click(R.id.recharge_price_300)
        a.click(R.id.wechat_btn)
        // Picking the 300 tier and a payment method sets the pay button's label to that amount.
        assertTrue(waitUntil { a.findViewById<TextView>(R.id.pay_btn).text.toString() == "支付300元" })
        a.click(R.id.pay_btn)
        val mine = MineEndpoints.of(AppTestSupport.backend)
        // Paying only records an order on the backend; the wait ends once an order exists for this
        // uid.
        assertTrue(waitUntil { mine.lastOrder(uid) != null })
        // A custom zero amount is refused with the backend's message.
        a.findViewById<View>(R.id.recharge_custom).requestFocus()
        // The focus listener is also called by hand, so whatever the screen does when the custom
        // field gains focus runs before text is typed.
        a.findViewById<View>(R.id.recharge_custom).onFocusChangeListener.onFocusChange(a.findViewById(R.id.recharge_custom), true)
        a.type(R.id.recharge_custom, "0")
        a.click(R.id.pay_btn)
        assertTrue(waitUntil { toast() == "请输入充值金额" })
        // so is an amount too large to be a number of yuan, typed after a good one
        org.robolectric.shadows.ShadowToast.reset()
        a.type(R.id.recharge_custom, "120")
        // The oversized value is typed over a valid "120". The test checks that the later value
        // replaces the good one instead of the good one still being used, and both lead to the
        // same refusal toast.
        a.type(R.id.recharge_custom, "99999999999")
        a.click(R.id.pay_btn)
        assertTrue(waitUntil { toast() == "请输入充值金额" })
        // Unpaid: the balance is as it was; only the billing confirmation credits it.
        val again = open("/activity/minecoin")
        assertTrue(waitUntil { again.findViewById<TextView>(R.id.my_coin).text.isNotEmpty() })
        assertEquals("我的平台币：150", again.findViewById<TextView>(R.id.my_coin).text.toString())
        // Marking the order paid on the backend credits it: a freshly opened screen then shows 150
        // + 300 = 450.
        mine.setPaid(mine.lastOrder(uid)!!)
        val paid = open("/activity/minecoin")
        assertTrue(waitUntil { paid.findViewById<TextView>(R.id.my_coin).text.toString() == "我的平台币：450" })
        // Logging out at the end means the signed-in user is not carried into the next test in
        // this JVM.
        UserManager.logout()
    }
}
