package ext

import android.widget.ImageView
import com.belvitec.game.app.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/** Loads the image at [url] round into this view; the default avatar while none. */
fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).placeholder(R.drawable.game_icon_default_avatar)
        .error(R.drawable.game_icon_default_avatar).transform(CircleCrop()).into(this)
}

/** The text with its middle hidden: "13800000001" → "138****0001"; short texts keep 1 char each end. */
fun String.maskText(): String = when {
    length >= 8 -> take(3) + "****" + takeLast(4)
    length >= 3 -> take(1) + "*".repeat(length - 2) + takeLast(1)
    else -> this
}
