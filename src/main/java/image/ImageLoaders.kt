@file:JvmName("ImageLoaders")

package image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Loads url center-cropped with rounded corners of radiusPx pixels. */
fun ImageView.loadRounded(url: String?, radiusPx: Int) {
    Glide.with(this).load(url).transform(CenterCrop(), RoundedCorners(radiusPx)).into(this)
}
