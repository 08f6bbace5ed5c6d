/*
 * A Toolbar that fills itself with the game title bar layout, starting with the title and right
 * texts hidden and a white-tinted icon that closes the hosting Activity when tapped. Callers
 * change the parts through viewBinding, and reset() brings the icon tint, title and background
 * back to that starting look.
 */
package com.belvitec.game.app.ui.detail.custom

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toolbar
import androidx.core.view.isVisible
import com.belvitec.game.app.R
import android.widget.ImageView
import app.binding.TitleBarBinding

class GameDetailBar(
    context: Context,
    attrs: AttributeSet?
) : Toolbar(context, attrs, DEF_STYLE_ATTR) {

    lateinit var viewBinding: TitleBarBinding

    init {
        // The layout is inflated with no parent, so its root layout params are dropped; addView on
        // the next line supplies MATCH_PARENT for both sides.
        viewBinding = TitleBarBinding.bindTitleBar(LayoutInflater.from(context).inflate(R.layout.game_title_bar, null, false))
        addView(viewBinding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewBinding.run {
            rightText.isVisible = false
            titleText.isVisible = false
            (icon as ImageView).setColorFilter(Color.WHITE)
            (icon as ImageView).setOnClickListener { (context as? Activity)?.finish() }
        }
    }

    /**
     * Restores the init look; rightText visibility is left unchanged.
     */
    fun reset() {
        viewBinding.run {
            (icon as ImageView).setColorFilter(Color.WHITE)
            titleText.text = ""
            titleText.isVisible = false
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    companion object {
        /**
         * Zero means no default style attribute is applied, so the look comes only from attrs and
         * the inflated layout.
         */
        const val DEF_STYLE_ATTR = 0
    }
}
