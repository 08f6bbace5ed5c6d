/*
 * Tests the search page: hot searches and the hint passed in as an extra, debounced typing that
 * swaps the recommendation area for results, the clear button, and category taps that send the
 * user back to MainActivity's find tab. A UrlInterceptor, registered when the test instance is
 * created, records each URL the router handles, so detail-page taps are checked by URL instead of
 * by a started activity. Delays are driven by idling the main looper for set durations. The tall
 * screen qualifier gives the lists room to lay out their rows.
 */
package com.belvitec.game.app.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.router.Router
import com.belvitec.game.app.AppTestSupport
import com.belvitec.game.app.AppTestSupport.visibleTexts
import com.belvitec.game.app.AppTestSupport.waitUntil
import com.belvitec.game.app.R
import com.belvitec.game.app.ui.main.MainActivity
import com.belvitec.game.app.ui.search.SearchActivity
import com.belvitec.game.app.ui.widget.tab.TabLayout
import com.umeng.analytics.MobclickAgent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import web.UrlInterceptor
import java.time.Duration

/** The search page (issue 10) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class SearchTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppTestSupport.start()
        }
    }

    /** The URLs the router was asked to open (the detail page is not in this build). */
    private val opened = ArrayList<String>().also { list ->
        Router.addInterceptor(object : UrlInterceptor() {
            // rewriteUrl returns the URL unchanged and only records it, so routing goes on as
            // usual and opened.last() is the latest URL.
            override fun rewriteUrl(url: String) = url.also { list.add(it) }
        })
    }

    /**
     * "search_hit" carries the hint. When it is null the page falls back to its default hint, as
     * the first test checks.
     */
    private fun open(hint: String? = null) = Robolectric.buildActivity(SearchActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java).putExtra("search_hit", hint)).setup().get()

    /**
     * idleFor moves the main looper's clock forward and runs the delayed tasks that fall due in
     * that time, which is how debounce delays pass.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun SearchActivity.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun hotSearchesAndHintThenHotTapOpensDetail() {
        // the home page's search box opens it by route
        assertEquals(SearchActivity::class.java.name, Router.intentFor(RuntimeEnvironment.getApplication(), "https://portal.example/activity/search")!!.component!!.className)
        val page = open("星辰传说")
        assertEquals("星辰传说", page.findViewById<EditText>(R.id.et_search).hint)
        assertTrue(waitUntil { visibleTexts(page).containsAll(listOf("Star Legends", "Card Masters", "RPG", "Card")) })
        assertEquals("搜索你想玩的游戏", open().findViewById<EditText>(R.id.et_search).hint)

        // The second hot row is game 102, which the analytics event below confirms.
        page.findViewById<RecyclerView>(R.id.rv_hot_search).getChildAt(1).performClick()
        assertEquals("https://app.portal.example/activity/game/detail", opened.last())
        assertTrue(MobclickAgent.events().contains("main_page_click_search_tag{type=hot, game_id=102}"))
    }

    @Test
    fun typingSearchesAfterTheDebounceAndResultTapOpensDetail() {
        val page = open()
        val box = page.findViewById<EditText>(R.id.et_search)
        box.setText("dra")
        advance(200)
        // Typing "star" 200 ms after "dra" restarts the delay. "Dragon Oath" never appears, so the
        // "dra" search was dropped.
        box.setText("star")
        advance(400)
        // 400 ms after "star" nothing has been searched yet; by 550 ms results show. So the delay
        // lies between those two values.
        assertTrue(page.shows(R.id.recommend_layout))
        advance(150)
        assertTrue(waitUntil { page.shows(R.id.result_layout) && visibleTexts(page).contains("Star Legends BT") })
        assertFalse(visibleTexts(page).any { it.startsWith("Dragon Oath") })
        assertFalse(page.shows(R.id.recommend_layout))

        page.findViewById<RecyclerView>(R.id.rv_result).getChildAt(0).performClick()
        assertEquals("https://app.portal.example/activity/game/detail", opened.last())
        assertTrue(MobclickAgent.events().contains("main_page_click_search_tag{type=result, game_id=101}"))

        box.setText("no such game")
        // An unknown query shows the empty view and hides the result list.
        advance(600)
        assertTrue(waitUntil { page.shows(R.id.tv_empty) })
        assertFalse(page.shows(R.id.rv_result))
    }

    @Test
    fun clearingShowsHotListAndCancelsThePendingSearch() {
        val page = open()
        assertTrue(waitUntil { visibleTexts(page).contains("Star Legends") })
        page.findViewById<EditText>(R.id.et_search).setText("star")
        advance(200)
        assertTrue(page.shows(R.id.iv_clear))
        page.findViewById<View>(R.id.iv_clear).performClick()
        // After the clear, 1000 ms of looper time plus a 500 ms real wait pass the debounce delay,
        // so the "star" search still pending would have fired by now.
        advance(1000)
        waitUntil(500) { false }
        assertTrue(page.shows(R.id.recommend_layout))
        assertFalse(page.shows(R.id.result_layout))
        // The clear icon is made INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, page.findViewById<View>(R.id.iv_clear).visibility)
        assertTrue(visibleTexts(page).contains("Star Legends"))
    }

    @Test
    fun categoryTapReopensMainOnTheFindTabAtThatCategory() {
        // The main screen is opened first and its find tab selected, and the wait lasts until
        // "Strategy" is on screen.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<TabLayout>(R.id.tl_tab).getChildAt(1).performClick()
        assertTrue(waitUntil { visibleTexts(main.get()).contains("Strategy") })

        val page = open()
        assertTrue(waitUntil { visibleTexts(page.findViewById(R.id.rv_hot_category)).contains("Strategy") })
        val rows = page.findViewById<RecyclerView>(R.id.rv_hot_category)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { visibleTexts(it) == listOf("Strategy") }.performClick()
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals("find", intent.getStringExtra("home_tab_id"))
        assertEquals("2", intent.getStringExtra("game_classify_id"))
        assertTrue(MobclickAgent.events().contains("main_page_click_search_tag{type=category, category_id=2}"))

        // Main is switched back to its first tab before the intent is delivered. This shows that
        // newIntent itself moves the pager to the find tab at index 1.
        main.get().findViewById<TabLayout>(R.id.tl_tab).getChildAt(0).performClick()
        main.newIntent(intent)
        assertTrue(waitUntil { main.get().findViewById<ViewPager2>(R.id.vp_main).currentItem == 1 })
        // the category pager sits beside the category list (the find pager has the same id)
        val classifyPager = (main.get().findViewById<View>(R.id.classify_name_list).parent as View).findViewById<ViewPager2>(R.id.game_vp)
        assertTrue(waitUntil { classifyPager.currentItem == 1 })
    }
}
