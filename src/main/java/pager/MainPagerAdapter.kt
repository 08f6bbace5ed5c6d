/*
 * Supplies a ViewPager2 with one fragment per tab bean, in list order, the fragment class picked
 * from the bean's tabId.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.fragment.FindFragment
import app.ui.fragment.HomeFragment
import app.ui.fragment.MineFragment
import app.ui.fragment.WelfareFragment
import com.belvitec.game.app.bean.TabBean

/**
 * The main page's tabs, one fragment per tab bean, chosen by its tabId.
 */
class MainPagerAdapter(activity: FragmentActivity, private val tabBeans: List<TabBean>) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = tabBeans.size

    /**
     * Any other tabId falls back to HomeFragment, and each call creates a new fragment instance.
     */
    override fun createFragment(position: Int): Fragment = when (tabBeans[position].tabId) {
        "find" -> FindFragment()
        "welfare" -> WelfareFragment()
        "mine" -> MineFragment()
        else -> HomeFragment()
    }
}
