package com.belvitec.game.app.ui.detail.custom

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toolbar
import androidx.core.view.isVisible
import com.belvitec.game.app.R
import d6.ToolbarBinding

class GameDetailBar(
    context: Context,
    attrs: AttributeSet?
) : Toolbar(context, attrs, DEFAULT_FLAGS) {

    lateinit var viewBinding: ToolbarBinding

    init {
        // Inflated without a parent, so addView below must supply the full-size layout params.
        viewBinding = ToolbarBinding.bind(LayoutInflater.from(context).inflate(R.layout.game_toolbar_layout, null, false))
        addView(viewBinding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewBinding.run {
            rightButton.isVisible = false
            titleText.isVisible = false
            backButton.setColorFilter(Color.WHITE)
            // Only an Activity context is finished; otherwise the click does nothing.
            backButton.setOnClickListener { (context as? Activity)?.finish() }
        }
    }

    /**
     * Restores the init look; rightButton visibility is left unchanged.
     */
    fun reset() {
        viewBinding.run {
            backButton.setColorFilter(Color.WHITE)
            titleText.text = ""
            titleText.isVisible = false
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
