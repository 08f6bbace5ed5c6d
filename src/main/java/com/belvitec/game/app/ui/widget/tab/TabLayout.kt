/*
 * LinearLayout of tab item views with a list of tab beans and an item click listener. selectTab
 * marks the child at one position selected and the others unselected.
 */
package com.belvitec.game.app.ui.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.belvitec.game.app.bean.TabBean
import tabitem.OnTabItemClickListener
import tabitem.TabItemView

class TabLayout(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, DEFAULT_STYLE_ATTR) {

    val tabBeans: MutableList<TabBean> = ArrayList()

    var onTabItemClickListener: OnTabItemClickListener? = null

    fun selectTab(position: Int) {
        // Out-of-range positions are ignored, so no tab changes; with three children, position 3
        // or -1 does nothing.
        if ((position >= 0) && (position < this.childCount)) {
            for (index in 0 until this.childCount) {
                val view = this.getChildAt(index)
                val isSelect = position == index
                val tabItem = view as? TabItemView
                // Children that are not TabItemView are skipped, and a tab is refreshed only when
                // its selected flag flips, so reselecting the current tab redraws nothing.
                if (tabItem != null && tabItem.isTabSelected != isSelect) {
                    tabItem.isTabSelected = isSelect
                    tabItem.refresh()
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_STYLE_ATTR = 0
    }

}
