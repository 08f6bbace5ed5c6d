/*
 * Shows "my records" as two swipeable tabs, one for platform-coin bills and one for points bills,
 * under a title bar. tabTitles sets both the page count and the tab labels, and TabLayoutMediator
 * keeps the selected tab and the pager page in step. All setup happens in initParams; initView and
 * initObserve do nothing.
 */
package com.belvitec.game.app.ui.user

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import bill.MineCoinBillFragment
import bill.MineIntegralBillFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belvitec.game.app.R
import app.binding.PagerWithTabsBinding
import app.binding.TitleBarBinding
import app.account.MineBillViewModel

/**
 * 我的记录页面：平台币与积分
 **/
class MineBillActivity : BaseActivity<PagerWithTabsBinding, MineBillViewModel>() {
    /**
     * Its size is the adapter's page count, and its order must match createFragment: position 0 is
     * coins, position 1 is points.
     */
    private val tabTitles = arrayOf("平台币", "积分")

    override fun initParams() {
        val view = layoutInflater.inflate(R.layout.game_activity_mine_bill, null, false)
        var id = R.id.bill_vp
        val binding = run {
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, id) ?: return@run null
            id = R.id.tab
            val tabs = ViewBindings.findChildViewById<TabLayout>(view, id) ?: return@run null
            id = R.id.toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run null
            val titleBar = TitleBarBinding.bind(toolbarView)
            PagerWithTabsBinding(view as ConstraintLayout, pager, tabs, titleBar)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        this.viewBinding = binding
        this.setContentView(this.viewBinding.root)
        viewBinding.apply {
            (titleBar.icon as View).setOnClickListener { finish() }
            titleBar.titleText.text = "我的记录"
            // FragmentStateAdapter creates each page's fragment on demand from the activity's
            // fragment manager and lifecycle.
            pager.adapter = object : FragmentStateAdapter(this@MineBillActivity.supportFragmentManager, this@MineBillActivity.lifecycle) {
                override fun getItemCount(): Int = tabTitles.size

                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> MineCoinBillFragment()
                        else -> MineIntegralBillFragment()
                    }
                }
            }
            // attach needs the pager's adapter to be set already, which is why it comes after the
            // adapter assignment.
            TabLayoutMediator(tabs, pager) { tab, position ->
                tab.text = tabTitles[position]
            }.attach()
        }
    }

    override fun initView() {
    }

    override fun initObserve() {
    }

}
