/*
 * Shows three swipeable message pages, each a MessageListFragment for one MessageType, under a tab
 * strip and a toolbar with a back button. initView inflates the layout and looks up the tab
 * layout, toolbar and pager by hand. It builds MessageBinding from them and only then wires the
 * pager adapter and the tab mediator. If any of the three views is absent, it throws instead. Tab
 * labels come from tabTitles by position, so the fragment order in createFragment must match that
 * array.
 */
package com.belvitec.game.app.ui.message

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belvitec.game.app.R
import message.fragment.MessageListFragment
import message.fragment.MessageType
import databinding.MessageBinding
import databinding.ToolbarBinding
import app.base.BaseActivity
import app.message.viewmodel.MessageViewModel

class MessageActivity:
    BaseActivity<MessageBinding, MessageViewModel>(), View.OnClickListener {

    /**
     * Tab labels by pager position. The array size also sets the page count, so a fourth title
     * would add a page that createFragment maps to SYSTEM.
     */
    private val tabTitles = arrayOf("回复我的", "收到的赞", "系统消息")

    override fun initData() {}

    override fun initView() {
        val rootView = layoutInflater.inflate(R.layout.game_activity_message, null, false)
        // id of the child view looked up last, reported if it is missing
        var missingId = R.id.tab
        val tab = ViewBindings.findChildViewById<TabLayout>(rootView, R.id.tab)
        if (tab != null) {
            // The tab was found, so a failure from here on names the toolbar, unless the toolbar
            // exists and only the pager is absent.
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar)
            if (toolbar != null) {
                val toolbarBinding = ToolbarBinding.bind(toolbar)
                val viewPager = ViewBindings.findChildViewById<ViewPager2>(rootView, R.id.view_pager)
                if (viewPager != null) {
                    binding = MessageBinding(rootView as ConstraintLayout, tab, toolbarBinding, viewPager)
                    setContentView(binding.root)
                    binding.toolbar.ivBack.setOnClickListener(this)
                    binding.toolbar.title.setText(R.string.game_message_page_title)
                    binding.viewPager.adapter = object : FragmentStateAdapter(
                        supportFragmentManager,
                        lifecycle
                    ) {
                        override fun getItemCount() = tabTitles.size

                        // Positions 0 and 1 give REPLY and LIKE. With three pages, position 2
                        // falls to the else branch and gets SYSTEM, matching the third title.
                        override fun createFragment(position: Int): Fragment = when (position) {
                            0 -> MessageListFragment(MessageType.REPLY)
                            1 -> MessageListFragment(MessageType.LIKE)
                            else -> MessageListFragment(MessageType.SYSTEM)
                        }
                    }
                    // attach links tabs and pages both ways, and it needs the pager adapter to be
                    // set first.
                    TabLayoutMediator(
                        binding.tabLayout,
                        binding.viewPager
                    ) { tabItem, position ->
                        tabItem.text = tabTitles[position]
                    }.attach()
                    return
                }
                missingId = R.id.view_pager
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObserve() {}

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the toolbar back icon is given this listener, and any other id is ignored.
            R.id.iv_back -> finish()
            else -> {}
        }
    }
}
