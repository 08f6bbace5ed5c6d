/*
 * Exercises the find and welfare tabs of MainActivity on a tall 400x1400 dp screen, against the
 * backend AppTestSupport starts. It covers category lists and their paging, the new and hot game
 * pages, an intent that jumps to a category, and where each welfare card leads. The tab pages sit
 * in nested fragments and pagers, so several views can share one id. Lists are therefore found by
 * walking the whole decor view tree and keeping the one that is shown and on screen, instead of
 * calling findViewById, which returns the first match even when it is off-page.
 */
package com.belvitec.game.app.find

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.belvitec.game.app.AppTestSupport
import com.belvitec.game.app.AppTestSupport.visibleTexts
import com.belvitec.game.app.AppTestSupport.waitUntil
import com.belvitec.game.app.R
import com.belvitec.game.app.ui.detail.GameDetailActivity
import com.belvitec.game.app.ui.main.MainActivity
import com.belvitec.game.app.ui.widget.tab.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class FindAndWelfareTabsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppTestSupport.start()
        }
    }

    private fun main(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * Clicks the tab at index, then waits a fixed two seconds, since the condition never turns
     * true, to let the tab's content load.
     */
    private fun findTab(main: MainActivity, index: Int) {
        main.findViewById<TabLayout>(R.id.tl_tab).getChildAt(index).performClick()
        waitUntil(2000) { false }
    }

    /** The on-screen list of the find tab's current page with the id [listId]. */
    private fun shownList(main: MainActivity, listId: Int): RecyclerView? = allViews(main.window.decorView)
        .filterIsInstance<RecyclerView>().firstOrNull { it.id == listId && it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) }

    /**
     * Depth-first, with each parent listed before its children.
     */
    private fun allViews(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()

    private fun row(list: RecyclerView, text: String): View = (0 until list.childCount).map { list.getChildAt(it) }
        .first { r -> visibleTexts(r).any { it.contains(text) } }

    @Test
    fun categoriesPageThroughTheirGamesAndATapOpensDetail() {
        val main = main()
        findTab(main, 1)
        assertTrue(waitUntil { shownList(main, R.id.classify_name_list)?.let { visibleTexts(it).containsAll(listOf("RPG", "Card")) } == true })
        // RPG has 13 games: the first page brings 10, reaching its end the other 3
        assertTrue(waitUntil { shownList(main, R.id.game_list)?.adapter?.itemCount ?: 0 >= 10 })
        val games = shownList(main, R.id.game_list)!!
        // Scrolling to the last loaded item is what asks for the next page.
        games.scrollToPosition(games.adapter!!.itemCount - 1)
        assertTrue(waitUntil { games.adapter!!.itemCount == 13 })
        // a pull to refresh leaves the first page; reaching its end brings the other 3 again
        val refresh = games.parent as SwipeRefreshLayout
        AppTestSupport.pullToRefresh(refresh)
        assertTrue(waitUntil { !refresh.isRefreshing })
        // The scroll is repeated inside the wait because the refreshed first page may not be bound
        // yet when the first scroll runs.
        assertTrue(waitUntil { games.scrollToPosition(games.adapter!!.itemCount - 1); games.adapter!!.itemCount == 13 })
        games.scrollToPosition(0)
        // A fixed half-second pause lets the list settle at the top before its first child is
        // tapped.
        waitUntil(500) { false }
        games.getChildAt(0).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(GameDetailActivity::class.java.name, next.component!!.className)
        // Any positive game_id passes; 0 is what comes back when the extra is missing.
        assertTrue(next.getIntExtra("game_id", 0) > 0)
    }

    @Test
    fun newAndHotGamesListTheirGames() {
        val main = main()
        findTab(main, 1)
        val pager = allViews(main.window.decorView).filterIsInstance<ViewPager2>().first { it.id == R.id.game_vp && it.isShown }
        // Pages 1 and 2 of game_vp host the new and hot fragments; setCurrentItem without smooth
        // scroll switches at once.
        for ((page, cls) in listOf(1 to app.ui.classify.NewFragment::class.java, 2 to app.ui.classify.HotFragment::class.java)) {
            pager.setCurrentItem(page, false)
            // The fragment is looked up one level down, among the child fragments of the top-level
            // fragments, and matched by class.
            fun list() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { cls.isInstance(it) }?.view?.findViewById<RecyclerView>(R.id.game_list)
            // The class name is the assertion message, so a failure names the page that stayed
            // empty.
            assertTrue(cls.simpleName, waitUntil { (list()?.adapter?.itemCount ?: 0) > 0 && (list()?.childCount ?: 0) > 0 })
            list()!!.getChildAt(0).performClick()
            assertEquals(GameDetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun categoryJumpSelectsFindThenTheCategory() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // A fixed one-second wait lets the main screen settle before the jump intent arrives.
        waitUntil(1000) { false }
        val jump = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("home_tab_id", "find").putExtra("game_classify_id", "4")
        controller.newIntent(jump)
        // the categories arrive with the tab; the jump then selects the category
        assertTrue(waitUntil { shownList(main, R.id.classify_name_list) != null })
        // The same intent is sent again once the category list is on screen, because the first
        // copy arrived before the categories had loaded.
        controller.newIntent(jump)
        // Index 1 of vp_main is the find tab, the same index that findTab clicks.
        assertEquals(1, main.findViewById<ViewPager2>(R.id.vp_main).currentItem)
        // Category 4's games are recognised by a row text containing Card.
        assertTrue(waitUntil { shownList(main, R.id.game_list)?.let { visibleTexts(it).any { t -> t.contains("Card") } } == true })
    }

    @Test
    fun welfareCardsOpenTheirMemberPagesThroughTheLoginGate() {
        val main = main()
        findTab(main, 2)
        val cards = shownList(main, R.id.rv_welfare)!!
        // Exactly three welfare cards are expected.
        assertEquals(3, cards.adapter!!.itemCount)
        // recovery is open to all; the mall and the save card are member pages
        val expected = listOf("recover.RecoverActivity", "user.LoginActivity", "user.LoginActivity")
        // Each click starts one activity, which is popped right away, so expected[i] lines up with
        // card i.
        for (i in 0 until 3) {
            cards.getChildAt(i).performClick()
            assertEquals("com.belvitec.game.app.ui." + expected[i], shadowOf(main).nextStartedActivity.component!!.className)
        }
    }
}
