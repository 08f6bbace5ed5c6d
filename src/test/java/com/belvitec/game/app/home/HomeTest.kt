/*
 * Covers MainActivity's home tab, the banner pages it opens, the video rows that play on their
 * own, the toolbar, the upgrade dialog and the registration guide, against the backend
 * AppTestSupport starts. While switched on, Routed rewrites every URL the router opens and records
 * its path; setUp turns it on and clears the paths, and tearDown turns it off and releases held
 * HomeEndpoints replies. Screens are opened through open(), which holds backend replies until
 * setup returns. Assertions read the next started intent, the recorded router paths, the key-value
 * store, the latest dialog or toast, and analytics events.
 */
package com.belvitec.game.app.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.DateUtil
import app.banner.GameRecommendAdapter
import app.base.UserManager
import app.guide.GuideDialog
import app.router.Router
import app.ui.UpgradeDialog
import backend.HomeEndpoints
import cn.jzvd.Jzvd
import com.belvitec.game.app.AppTestSupport
import com.belvitec.game.app.AppTestSupport.visibleTexts
import com.belvitec.game.app.AppTestSupport.waitUntil
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.AppInfo
import com.belvitec.game.app.bean.VersionBean
import com.belvitec.game.app.ui.charge.FirstChargeActivity
import com.belvitec.game.app.ui.discount.LowDiscountActivity
import com.belvitec.game.app.ui.download.DownloadManagerActivity
import com.belvitec.game.app.ui.gift.LargeCouponActivity
import com.belvitec.game.app.ui.main.MainActivity
import com.belvitec.game.app.ui.widget.video.CustomVideoPlayer
import com.belvitec.game.base.bean.UserBean
import com.umeng.analytics.MobclickAgent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import storage.KvStore
import web.UrlInterceptor
import java.io.File
import java.util.Date

/** The home tab (feed, banner pages, video rows, toolbar), the upgrade prompt and the registration guide. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class HomeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppTestSupport.start()
        }
    }

    /**
     * Records the path of each URL the router opens and, while on, sends it to the download manager
     * (a screen in the build), so the started intent shows the extras meant for a screen not built here.
     */
    object Routed : UrlInterceptor() {
        /**
         * While this is false, rewriteUrl returns every URL unchanged and records nothing.
         */
        var on = false
        /**
         * The object lives across tests, so setUp clears this list before each one.
         */
        val paths = ArrayList<String>()

        init {
            // Runs once, the first time the object is accessed, so every later test reuses this
            // single registration with the router.
            Router.addInterceptor(this)
        }

        override fun rewriteUrl(url: String): String {
            if (!on) return url
            val uri = Uri.parse(url)
            paths.add(uri.path!!)
            // Keeps the encoded query exactly as it was and adds no ? when the URL has no query,
            // so any parameters carried in the query move to the new target.
            return Router.HOST + "/activity/downloadmanager" + (uri.encodedQuery?.let { "?$it" } ?: "")
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Every test starts logged out, with rewriting on and no recorded paths.
        UserManager.logout()
        Routed.on = true
        Routed.paths.clear()
    }

    @After
    fun tearDown() {
        Routed.on = false
        // Releasing here means a test that held replies and then failed does not leave them held
        // for the next test.
        HomeEndpoints.release()
    }

    /**
     * Pops one intent per call and returns null when none are left.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * Opens a screen with the backend's replies held until it is up: the screens start their request
     * before they collect its flow (no replay), so a reply faster than the start would be missed.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent? = null): A {
        // Records whether replies were already held, so a test that held them on purpose finds
        // them still held after setup.
        val held = HomeEndpoints.isHeld()
        HomeEndpoints.hold()
        val screen = Robolectric.buildActivity(cls, intent).setup().get()
        if (!held) HomeEndpoints.release()
        return screen
    }

    private fun main(): MainActivity = open(MainActivity::class.java)

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * Returns the first row with any text starting with name, and throws if no laid-out row has
     * one.
     */
    private fun rowNamed(list: RecyclerView, name: String): View =
        rows(list).first { row -> visibleTexts(row).any { it.startsWith(name) } }

    /**
     * The search hint showing the backend's value marks the live home reply as displayed.
     */
    private fun loaded(main: Activity) = waitUntil { main.findViewById<TextView>(R.id.tv_search).text == "Star Legends" }

    @Test
    fun homeFeedShowsTheCacheFirstReloadsOnPullAndOpensGameDetail() {
        // Seeds the home cache with a one-game reply before the screen opens; holding replies then
        // keeps the live request from replacing it straight away.
        KvStore.store("homecache").put("home_index_cache_key", """{"search":"缓存里的游戏","newGame":[{"gameid":9,"gamename":"Cached Game","suffix":"","label":[]}]}""")
        HomeEndpoints.hold()
        val main = main()
        val list = main.findViewById<RecyclerView>(R.id.rv_home)
        assertTrue(waitUntil { main.findViewById<TextView>(R.id.tv_search).text == "缓存里的游戏" })
        assertTrue(visibleTexts(list).any { it.startsWith("Cached Game") })
        HomeEndpoints.release()
        assertTrue(loaded(main))
        // banner row, then the new and the hot sections of /index/appIndex
        assertTrue(waitUntil { visibleTexts(list).contains("新游推荐") && visibleTexts(list).none { it.startsWith("Cached Game") } })
        // The live reply is written back into the same cache key.
        assertTrue(waitUntil { KvStore.store("homecache").get("home_index_cache_key").contains("\"search\":\"Star Legends\"") })
        // realCount counts the banner's own items, here three, as distinct from its looping
        // positions.
        assertEquals(3, rows(list).first().findViewById<com.youth.banner.Banner<*, *>>(R.id.banner).adapter.realCount)
        // Scrolling to position 5 brings the hot section into the laid-out rows.
        list.scrollToPosition(5)
        assertTrue(waitUntil { visibleTexts(list).contains("热门游戏") })
        // pull to refresh asks again and hides the spinner when the reply is in
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        val asked = HomeEndpoints.requests("/index/appIndex")
        AppTestSupport.pullToRefresh(refresh)
        // The request count must rise by exactly one for the pull, and the spinner must be gone.
        assertTrue(waitUntil { HomeEndpoints.requests("/index/appIndex") == asked + 1 && !refresh.isRefreshing })
        list.scrollToPosition(0)
        assertTrue(waitUntil { rows(list).any { row -> visibleTexts(row).any { it.startsWith("Dragon Oath") } } })
        // rows at the list's full width, their names drawn
        val row = rowNamed(list, "Dragon Oath")
        // A row must span the list's inner width, which is its width minus the left and right
        // padding.
        assertEquals(list.width - list.paddingLeft - list.paddingRight, row.width)
        assertTrue(visibleTexts(row, onScreen = true).any { it.startsWith("Dragon Oath") })
        row.performClick()
        // Only the detail route was opened, and the game_id extra still reached the started intent
        // after Routed's rewrite.
        assertEquals(listOf("/activity/game/detail"), Routed.paths)
        assertEquals(102, started()!!.getIntExtra("game_id", 0))
        // a game put at the top of a section takes the section title from the row below it
        val section = (list.adapter as ConcatAdapter).adapters[1] as GameRecommendAdapter
        // Puts a copy of the first game, renamed and with a new id, in front of the section's
        // games.
        section.updateGames(listOf(section.games[0].copy(gameId = 999, gameName = "Brand New")) + section.games)
        // Exactly one row may carry the section title, and it must be the row of the new first
        // game.
        assertTrue(waitUntil { rows(list).filter { "新游推荐" in visibleTexts(it) }.let { t -> t.size == 1 && visibleTexts(t[0]).any { it.startsWith("Brand New") } } })
    }

    @Test
    fun bannerImagesOpenThe648FirstChargeAndLowDiscountLists() {
        val main = main()
        assertTrue(loaded(main))
        // banner image, the page it opens, its list, its games (the second one is tapped)
        val pages = listOf(
            listOf(R.id.iv_648, LargeCouponActivity::class.java, R.id.rv_large_coupon, listOf("Star Legends", "Dragon Oath", "Sword Realm", "Jade Empire", "Hero Tales"), 102),
            listOf(R.id.iv_first_charge, FirstChargeActivity::class.java, R.id.rv_first_charge, listOf("Moon Blade", "Iron Kingdom", "Sky Castle", "Shadow Path"), 105),
            listOf(R.id.iv_low_discount, LowDiscountActivity::class.java, R.id.rv_low_discount, listOf("Frost Saga", "Crystal Quest", "Fire Lord", "Storm Rider"), 111),
        )
        // The entries are lists of mixed types, so each destructured part is cast back before use.
        for ((image, page, listId, games, tapped) in pages) {
            @Suppress("UNCHECKED_CAST") games as List<String>
            main.findViewById<View>(image as Int).performClick()
            val intent = started()!!
            assertEquals((page as Class<*>).name, intent.component!!.className)
            @Suppress("UNCHECKED_CAST")
            val screen = open(page as Class<Activity>, intent)
            val list = screen.findViewById<RecyclerView>(listId as Int)
            assertTrue(waitUntil { rows(list).size == games.size })
            // Maps each row to the expected name it starts with, so the order of the rows must
            // equal the order of games.
            assertEquals(games, rows(list).map { row -> games.first { g -> visibleTexts(row).any { it.startsWith(g) } } })
            // Cleared so the tap below is the only recorded route.
            Routed.paths.clear()
            rows(list)[1].performClick()
            assertEquals(listOf("/activity/game/detail"), Routed.paths)
            assertEquals(tapped, started()!!.getIntExtra("game_id", 0))
        }
    }

    @Test
    fun onWifiTheTopFullyVisibleVideoRowPlaysWhenScrollingStopsAndIsReleasedWhenItLeaves() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Replaces the active network with a connected one of the given type.
        fun network(type: Int) = shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))
        network(ConnectivityManager.TYPE_MOBILE)
        val main = main()
        assertTrue(loaded(main))
        val list = main.findViewById<RecyclerView>(R.id.rv_home)
        assertTrue(waitUntil { list.childCount > 2 })
        // the first video row (Dragon Oath) half scrolled off, the second (Moon Blade) fully shown
        val first = rowNamed(list, "Dragon Oath")
        // Scrolls by the row's top plus half its height, which leaves the first video row half off
        // the top of the list.
        list.smoothScrollBy(0, first.top + first.height / 2)
        assertTrue(waitUntil { list.scrollState == RecyclerView.SCROLL_STATE_IDLE })
        // On mobile data, no player is started when scrolling stops.
        assertNull(Jzvd.CURRENT_JZVD) // not on mobile data
        network(ConnectivityManager.TYPE_WIFI)
        // A one-pixel scroll after switching to Wi-Fi gives a new stop, which is when the visible
        // rows are checked again.
        list.smoothScrollBy(0, 1)
        assertTrue(waitUntil { list.scrollState == RecyclerView.SCROLL_STATE_IDLE && Jzvd.CURRENT_JZVD != null })
        val second = rowNamed(list, "Moon Blade").findViewById<CustomVideoPlayer>(R.id.video_player)
        assertSame(second, Jzvd.CURRENT_JZVD)
        // The player is checked in its preparing state right after the scroll stops.
        assertEquals(Jzvd.STATE_PREPARING, second.state)
        // scrolled away, its row detaches and the player is released
        list.scrollBy(0, 4000)
        assertTrue(waitUntil { Jzvd.CURRENT_JZVD == null })
    }

    @Test
    fun updateDownloadsTheApkAndInstallsItAForcedUpdateCannotBeCancelled() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Builds and shows an upgrade dialog for 1.0.9 with the given URL and force flag.
        fun dialog(url: String, force: Boolean) = UpgradeDialog(activity, VersionBean(true, AppInfo(version = "1.0.9", content = "修复已知问题", url = url, isForce = force))).apply { show() }
        val optional = dialog(AppTestSupport.backend.baseUrl() + "static/apk/upgrade-109.apk", false)
        // An optional update shows a cancel button, and pressing it closes the dialog.
        assertEquals(View.VISIBLE, optional.binding.tvCancel.visibility)
        optional.binding.tvCancel.performClick()
        assertFalse(optional.isShowing)

        // The delay parameter slows the transfer, so the progress bar is visible before the
        // download finishes.
        val forced = dialog(AppTestSupport.backend.baseUrl() + "static/apk/upgrade-109.apk?delay=1", true)
        assertTrue(forced.binding.tvMessage.text.contains("最新版本：1.0.9"))
        assertEquals(View.GONE, forced.binding.tvCancel.visibility)
        // Back does not close a forced update.
        forced.onBackPressed()
        assertTrue(forced.isShowing)
        forced.binding.tvComplete.performClick()
        assertEquals(View.VISIBLE, forced.binding.progressBar.visibility)
        // The dialog closes when the download completes, with the bar at 100.
        assertTrue(waitUntil { !forced.isShowing })
        assertEquals(100, forced.binding.progressBar.progress)
        val install = started()!!
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK is saved under filesDir/download/upgrade.apk at 16 KB, with the same custom name
        // as the upgrade task in DownloadTest.
        val apk = File(app.filesDir, "download/upgrade.apk")
        assertEquals(16 * 1024L, apk.length())

        // a package the server lacks: the prompt closes with a toast and nothing is installed
        val missing = dialog(AppTestSupport.backend.baseUrl() + "static/apk/missing!.apk", true)
        missing.binding.tvComplete.performClick()
        assertTrue(waitUntil { !missing.isShowing })
        assertEquals("更新失败", ShadowToast.getTextOfLatestToast())
        // No install intent is queued after the failure.
        assertNull(started())
    }

    @Test
    fun registrationGuideShowsToLoggedOutUsersOncePerDayAndOpensLogin() {
        main()
        // Opening the main screen shows the guide to a logged-out user.
        val guide = ShadowDialog.getLatestDialog() as GuideDialog
        assertTrue(guide.isShowing)
        // The show date is stored under guide_show_time in DateUtil's format for today.
        assertEquals(DateUtil.formatDate(Date()), KvStore.getInstance().getString("guide_show_time"))
        guide.getBinding().ivClose.performClick()
        assertFalse(guide.isShowing)
        // the same day: not again
        main()
        // No new dialog appears: the latest one is still the closed guide.
        assertSame(guide, ShadowDialog.getLatestDialog())
        // a new day: shown again; its image opens login from the guide
        KvStore.getInstance().putString("guide_show_time", "2000-01-01")
        main()
        val next = ShadowDialog.getLatestDialog() as GuideDialog
        // A new GuideDialog instance is shown, not the closed one again.
        assertTrue(next !== guide && next.isShowing)
        next.getBinding().ivImage.performClick()
        assertFalse(next.isShowing)
        assertEquals(listOf("/activity/login"), Routed.paths)
        // The login intent carries from_guide_dialog set to true.
        assertTrue(started()!!.getBooleanExtra("from_guide_dialog", false))
        assertTrue(MobclickAgent.events().contains("main_page_click_registration_guide"))
        // a logged-in user gets no guide
        KvStore.getInstance().putString("guide_show_time", "2000-01-01")
        // A saved user with a uid and a token counts as logged in.
        UserManager.saveUserLocal(UserBean(uid = "7", token = "token-7"))
        main()
        // The latest dialog is still the previous guide, so none was shown.
        assertSame(next, ShadowDialog.getLatestDialog())
    }

    @Test
    fun toolbarOpensSearchMessagesAndDownloads() {
        UserManager.saveUserLocal(UserBean(uid = "7", token = "token-7"))
        HomeEndpoints.hold()
        // Replies are held so the search hint is still empty at the first click.
        val main = main()
        // no hint yet: search opens without search_hit
        main.findViewById<View>(R.id.tv_search).performClick()
        assertFalse(started()!!.hasExtra("search_hit"))
        HomeEndpoints.release()
        assertTrue(loaded(main))
        main.findViewById<View>(R.id.tv_search).performClick()
        assertEquals("Star Legends", started()!!.getStringExtra("search_hit"))
        main.findViewById<View>(R.id.iv_message).performClick()
        // The message-center intent is popped without checks; its route is checked in the path
        // list at the end.
        started()
        // With rewriting off, the download button's route reaches the real download manager
        // screen, and its path is not recorded.
        Routed.on = false
        main.findViewById<View>(R.id.iv_download).performClick()
        assertEquals(DownloadManagerActivity::class.java.name, started()!!.component!!.className)
        // Lists the two search routes and the message-center route, in click order, and no
        // download route.
        assertEquals(listOf("/activity/search", "/activity/search", "/activity/message/center"), Routed.paths)
    }
}
