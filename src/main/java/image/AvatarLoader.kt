package image

import android.widget.ImageView
import com.belvitec.game.app.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * Loads an avatar URL as a round picture; an empty or failing URL shows the default avatar.
 */
fun ImageView.loadAvatar(url: String?) {
    Glide.with(this)
        .load(url)
        .placeholder(R.drawable.game_base_default_place_holder)
        .error(R.drawable.game_icon_default_avatar)
        .fallback(R.drawable.game_icon_default_avatar)
        .transform(CenterCrop(), CircleCrop())
        .into(this)
}
