package app.extensions

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import com.belvitec.game.app.R

/**
 * A game's name followed by its suffix badge: the suffix icon, then the suffix in orange on a
 * pale orange ground (as androidx.activity.o.h, out of the build, does).
 */
object NameSuffix {
    @JvmStatic
    fun setNameSuffix(view: TextView, name: String, suffix: String) {
        val ssb = SpannableStringBuilder(name)
        var start = ssb.length
        ssb.append(" ")
        ssb.setSpan(ImageSpan(view.context, R.drawable.game_icon_name_suffix, ImageSpan.ALIGN_BASELINE), start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        start = ssb.length
        ssb.append(suffix)
        ssb.setSpan(BackgroundColorSpan(Color.parseColor("#1AFF9044")), start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FF9044")), start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        view.text = SpannedString(ssb)
    }
}
