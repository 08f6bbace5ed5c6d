package app.binding

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of the save card page when the card is not open (layout game_fragment_inactivated). */
class InactivatedBinding(
    val rootView: ScrollView,
    val itemLeftBg: View,
    val itemRightBg: View,
    val ivSaveCardTitle: View,
    val topBg: View,
    val tvActivate: TextView,
    val tvItemLeftDay: TextView,
    val tvItemLeftDesc: TextView,
    val tvItemLeftPrice: TextView,
    val tvItemRightDay: TextView,
    val tvItemRightDesc: TextView,
    val tvItemRightPrice: TextView,
    val tvRule: TextView,
    val tvRuleTitle: TextView,
) : ViewBinding {
    override fun getRoot(): ScrollView = rootView
}
