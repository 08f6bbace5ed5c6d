package util

import android.content.res.Resources

object DimensionUtils {
    /** dp to whole pixels at the screen density. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
