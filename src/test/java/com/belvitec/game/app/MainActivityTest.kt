package com.belvitec.game.app

import android.content.Intent
import android.os.Looper
import com.belvitec.game.app.ui.main.MainActivity
import com.belvitec.game.app.ui.widget.tab.TabLayout
import androidx.viewpager2.widget.ViewPager2
import com.umeng.analytics.MobclickAgent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppTestSupport.start()
        }
    }

    /**
     * Advances the main looper's clock by 500 ms, so posted and delayed work such as the page
     * change runs before the check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun tabBarSwitchesThePagerAndTracksTheTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tl_tab)
        val pager = main.findViewById<ViewPager2>(R.id.vp_main)
        assertEquals(4, tabs.childCount)
        assertEquals(listOf("首页", "发现", "福利", "我的"), AppTestSupport.visibleTexts(tabs))
        // Going from the last tab down to the first makes every click change the page, including
        // the final return to index 0, which the pager showed at start.
        for (index in 3 downTo 0) {
            tabs.getChildAt(index).performClick()
            idle()
            assertEquals(index, pager.currentItem)
        }
        // Only the three tabs other than the home tab are checked by event name.
        assertTrue(MobclickAgent.events().containsAll(listOf("main_page_click_tab_mine", "main_page_click_tab_welfare", "main_page_click_tab_find")))
    }

    @Test
    fun homeTabIdSelectsThatTabAndBackExits() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("home_tab_id", "welfare")
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        assertEquals(2, controller.get().findViewById<ViewPager2>(R.id.vp_main).currentItem)
        // a running main routes a new intent the same way
        controller.newIntent(Intent().putExtra("home_tab_id", "mine"))
        idle()
        assertEquals(3, controller.get().findViewById<ViewPager2>(R.id.vp_main).currentItem)
        controller.get().onBackPressed()
        assertTrue(controller.get().isFinishing)
        assertTrue(MobclickAgent.events().contains("app_exit"))
    }
}
