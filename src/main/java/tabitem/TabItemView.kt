/*
 * Shows one bottom-bar tab as a 24dp icon above an 11sp centered label. The public fields hold
 * both looks, but setting them changes nothing on screen until refresh() copies the selected or
 * unselected icon and color into the child views.
 */
package tabitem

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One tab of the bottom bar: an icon over a name, in the selected or unselected look.
 */
class TabItemView(context: Context) : FrameLayout(context) {
    var selectIcon: Drawable? = null
    var unselectIcon: Drawable? = null
    /**
     * Color ints whose default 0 is fully transparent, so a label whose colors were never set is
     * invisible.
     */
    var selectTextColor = 0
    var unselectTextColor = 0
    var tabName = ""
    var isTabSelected = false

    private val icon = ImageView(context)
    private val name = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        gravity = Gravity.CENTER
    }

    init {
        // 24dp in pixels, truncated: at density 2.625 that is 63.
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(icon, LinearLayout.LayoutParams(size, size))
            addView(name)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    fun refresh() {
        icon.setImageDrawable(if (isTabSelected) selectIcon else unselectIcon)
        name.text = tabName
        name.setTextColor(if (isTabSelected) selectTextColor else unselectTextColor)
    }
}
