package span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A link in a text: runs its action on a tap, drawn in the link color without underline.
 */
class ClickableLinkSpan(private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
