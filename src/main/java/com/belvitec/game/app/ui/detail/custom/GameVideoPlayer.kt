/*
 * A CustomVideoPlayer that shows the fullscreen control once the parent's init has built its
 * views; the safe call skips it when the layout has no such view.
 */
package com.belvitec.game.app.ui.detail.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import com.belvitec.game.app.R
import com.belvitec.game.app.ui.widget.video.CustomVideoPlayer

class GameVideoPlayer(context: Context,
                      attrs: AttributeSet?) : CustomVideoPlayer(context, attrs) {


    override fun init(context: Context) {
        super.init(context)
        findViewById<View>(R.id.fullscreen)?.isVisible = true
    }
}
