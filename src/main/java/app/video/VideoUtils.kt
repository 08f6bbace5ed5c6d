package app.video

import android.graphics.Rect
import android.view.View

object VideoUtils {
    /**
     * The share of the view's height that is on screen: 1 when fully visible, 0 when not shown.
     */
    @JvmStatic
    fun getVisibleRatio(view: View): Float {
        val rect = Rect()
        if (view.height <= 0 || !view.getLocalVisibleRect(rect)) {
            return 0f
        }
        return rect.height().toFloat() / view.height
    }
}
