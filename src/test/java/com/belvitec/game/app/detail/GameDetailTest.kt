/*
 * Opens GameDetailActivity for games 101 and 102 and checks what it loads from the backend. That
 * covers the header, screenshot strip, brief, tags, news, reviews, download button, web game
 * entry, welfare rows and server entry. Each page is built by Robolectric with a game_id extra.
 * waitUntil polls the visible texts until the async loads show, and started activities are read
 * from the page's shadow. The tall screen qualifier lets more rows be laid out, so row can find
 * them among the RecyclerView's children.
 */
package com.belvitec.game.app.detail

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.UserManager
import com.belvitec.game.app.AppTestSupport
import com.belvitec.game.app.AppTestSupport.visibleTexts
import com.belvitec.game.app.AppTestSupport.waitUntil
import com.belvitec.game.app.R
import com.belvitec.game.app.ui.coupon.CouponActivity
import com.belvitec.game.app.ui.detail.GameDetailActivity
import com.belvitec.game.app.ui.gift.GiftActivity
import com.belvitec.game.app.ui.other.WebActivity
import com.belvitec.game.app.ui.rebate.RebateActivity
import com.belvitec.game.app.ui.server.ServerActivity
import com.belvitec.game.app.ui.widget.RatingView
import com.belvitec.game.app.ui.widget.download.ProgressDownloadButton
import com.belvitec.game.base.bean.UserBean
import com.google.android.material.tabs.TabLayout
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The game detail page (/activity/game/detail) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class GameDetailTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppTestSupport.start()
        }
    }

    /**
     * Screenshot, review image and apk URLs are expected to be this base followed by a relative
     * path.
     */
    private val base get() = AppTestSupport.backend.baseUrl()

    @Before
    fun loggedOut() = UserManager.logout()

    /**
     * setup runs create, start and resume, so the page starts loading game gameId at once.
     */
    private fun open(gameId: Int) = Robolectric.buildActivity(
        GameDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra("game_id", gameId)
    ).setup().get()

    /**
     * Pops the next activity the page started, or null if there is none; each call consumes one.
     */
    private fun next(page: GameDetailActivity) = shadowOf(page).nextStartedActivity

    /** The row of [list] that shows [text]. */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> visibleTexts(row).any { it.contains(text) } }
            ?: throw AssertionError("no row shows $text: " + visibleTexts(list))

    /**
     * Takes the first ImageView in the latest dialog's decor view, found depth first, and returns
     * its contentDescription, which the tests compare with the image URL. It returns null when
     * there is no dialog or no image.
     */
    private fun previewShown() = (ShadowDialog.getLatestDialog()?.window?.decorView?.let { findImage(it) })?.contentDescription

    private fun findImage(v: View): ImageView? = when (v) {
        is ImageView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findImage(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun detailShowsHeaderStripBriefTagsNewsAndOpensNewsAndScreenshot() {
        val page = open(101)
        assertTrue(waitUntil {
            val texts = visibleTexts(page)
            // Waits until the game name, the server line, the price total, the brief, the tag and
            // the news title all show.
            texts.any { it.startsWith("Star Legends") } && "S1 opens 10:00" in texts && "共128元" in texts &&
                texts.any { it.contains("星辰传说是一款太空冒险角色扮演游戏。") } && "648 gift" in texts && "新服开启公告" in texts
        })
        val strip = page.findViewById<RecyclerView>(R.id.rv_preview)
        // The strip holds one item per screenshot of game 101, three in all.
        assertEquals(3, strip.adapter!!.itemCount)

        // The second screenshot opens full screen at index 1.
        strip.getChildAt(1).findViewById<ImageView>(R.id.iv_preview_h).performClick()
        // Child 1 is the second screenshot, so the preview shows 101-2.png.
        assertEquals(base + "static/shot/101-2.png", previewShown())

        // A news row opens WebActivity with that news item's title and URL as extras.
        row(page.findViewById(R.id.rv_detail), "新服开启公告").performClick()
        val web = next(page)
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("新服开启公告", web.getStringExtra("title"))
        assertEquals("https://news.example/101/1", web.getStringExtra("url"))
    }

    @Test
    fun reviewsTabListsPagesWithRatingImagesAndReplies() {
        val page = open(101)
        page.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // Selecting tab 1 moves the pager to the reviews page.
        assertEquals(1, page.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        val list = page.findViewById<RecyclerView>(R.id.review_recycler)
        // Page 0 holds three reviews; page 1 (the npi of page 0) brings the last two.
        assertTrue(waitUntil { list.adapter?.itemCount == 5 && visibleTexts(list).contains("卡顿") })
        // The score text must also show on the reviews page.
        assertTrue(visibleTexts(page).contains("9.6"))

        val first = row(list, "画面很棒，玩法丰富")
        // The first review's RatingView reports a score of 10.
        assertEquals(10, first.findViewById<RatingView>(R.id.rating_view).getCurrentScore())
        val images = first.findViewById<RecyclerView>(R.id.rv_image)
        assertEquals(2, images.adapter!!.itemCount)
        // The review's second photo opens the same preview dialog, showing 1-2.png.
        images.getChildAt(1).findViewById<ImageView>(R.id.iv_photo).performClick()
        assertEquals(base + "static/review/1-2.png", previewShown())

        // Two of three replies show inline; "共3条回复>" loads them all.
        assertTrue(visibleTexts(first).any { it.contains("同感") } && visibleTexts(first).none { it.contains("一起玩") })
        first.findViewById<View>(R.id.tv_more).performClick()
        // The row is looked up again because loading the replies may rebind it.
        assertTrue(waitUntil { visibleTexts(row(list, "画面很棒，玩法丰富")).any { it.contains("一起玩") } })
    }

    @Test
    fun downloadButtonCarriesThePackageAndHidesWithoutOne() {
        val page = open(101)
        val button = page.findViewById<ProgressDownloadButton>(R.id.download_button)
        // mDataBean is filled only once the details arrive; its URL is the base plus static/apk/
        // and the package file name.
        assertTrue(waitUntil { button.mDataBean != null })
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(base + "static/apk/com.example.starlegends.apk", button.mDataBean.downloadUrl)
        assertEquals("com.example.starlegends.apk", button.mDataBean.fileName)

        val other = open(102)
        assertTrue(waitUntil { visibleTexts(other).any { it.startsWith("Dragon Oath") } })
        // Game 102 has neither a package nor a web game, so both the download button and the web
        // entry are gone.
        assertEquals(View.GONE, other.findViewById<View>(R.id.download_button).visibility)
        assertEquals(View.GONE, other.findViewById<View>(R.id.tv_web).visibility)
    }

    @Test
    fun webGameNeedsLoginThenOpensTheGameUrl() {
        val page = open(101)
        val web = page.findViewById<View>(R.id.tv_web)
        assertTrue(waitUntil { web.visibility == View.VISIBLE })
        web.performClick()
        // Logged out: the login page (not in this build yet), never the game.
        val login = next(page)
        // Accepts either no started activity or a LoginActivity, never WebActivity.
        assertTrue(login == null || login.component!!.className.endsWith("LoginActivity"))

        // A locally saved user counts as logged in, so the next click opens the game itself.
        UserManager.saveUserLocal(UserBean(uid = "5001", token = "token-5001"))
        web.performClick()
        val intent = next(page)
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        assertEquals("https://h5.example/play/101", intent.getStringExtra("url"))
        // Building WebActivity from the same intent checks that it shows the game name and loads
        // the play URL into its WebView.
        val webPage = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertTrue(visibleTexts(webPage).contains("Star Legends"))
        assertEquals("https://h5.example/play/101", shadowOf(webPage.findViewById<WebView>(R.id.web)).lastLoadedUrl)
    }

    @Test
    fun welfareRowsAndServerEntryOpenTheirPagesWithTheGame() {
        val page = open(101)
        assertTrue(waitUntil { visibleTexts(page).contains("S1 opens 10:00") })
        // Each of the four entries must open its own page with game_id 101. next consumes one
        // started activity per entry, so the intents cannot mix.
        for ((id, cls) in listOf(
            R.id.rl_game_coupon to CouponActivity::class.java, R.id.rl_game_rebate to RebateActivity::class.java,
            R.id.rl_game_gift to GiftActivity::class.java, R.id.top_layout to ServerActivity::class.java
        )) {
            page.findViewById<View>(id).performClick()
            val intent = next(page)
            assertEquals(cls.name, intent.component!!.className)
            assertEquals(101, intent.getIntExtra("game_id", 0))
        }
    }
}
