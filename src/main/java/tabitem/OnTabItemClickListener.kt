/*
 * Callback for a tap on a bottom-bar tab, given its position and bean.
 */
package tabitem

import com.belvitec.game.app.bean.TabBean

interface OnTabItemClickListener {
    fun onTabItemClick(position: Int, tabBean: TabBean)
}
