/*
 * Jzvd standard player with a volume button whose on/off state is a companion flag shared by every
 * instance. A click flips the flag and applies it, and onPrepared applies it again, so each
 * prepared video starts with the last chosen state.
 */
package com.belvitec.game.app.ui.widget.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import cn.jzvd.JzvdStd
import com.belvitec.game.app.R

open class CustomVideoPlayer(
    context: Context, attrs: AttributeSet?
) : JzvdStd(context, attrs) {

    companion object {
        // 简单全局存放是否开启声音
        private var volumeOn = false
    }

    lateinit var ivVolume: ImageView

    /**
     * ivVolume is looked up only after super.init, and updateVolume must not run before this
     * assignment or the lateinit access throws.
     */
    override fun init(context: Context) {
        super.init(context)
        ivVolume = findViewById(R.id.iv_volume)
        ivVolume.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.game_video_player_with_volume_button_layout
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        if (view == null) {
            return
        }
        if (view.id == R.id.iv_volume) {
            volumeOn = !volumeOn
            updateVolume(volumeOn)
        }
    }

    override fun onPrepared() {
        super.onPrepared()
        updateVolume(volumeOn)
    }

    fun updateVolume(open: Boolean) {
        // On gives 1F, off gives 0F; with no media interface the volume call is skipped but the
        // icon still changes.
        val volume = 1F.takeIf { open } ?: 0F
        mediaInterface?.setVolume(volume, volume)
        ivVolume.setImageResource(R.drawable.game_video_icon_volume_open.takeIf { open } ?: R.drawable.game_video_icon_volume_close)
    }

}
