package com.belvitec.game.app.ui.widget.download

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.belvitec.game.app.R
import download.BaseDownloadButton
import download.BaseDownloadButton.DownloadStatus

/**
 * The download button: its text names the state (the percentage while downloading) and a bar
 * behind the text shows how much is downloaded.
 */
class ProgressDownloadButton(context: Context, attrs: AttributeSet?) : BaseDownloadButton(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.download_progress) }

    /** The bound task's percentage. */
    val progress: Int get() = mDataBean?.percentage ?: 0

    override fun refresh() {
        text = when (mStatus) {
            DownloadStatus.UNABLE -> context.getString(R.string.download_button_unable)
            DownloadStatus.DOWNLOADING -> "$progress%"
            DownloadStatus.PAUSE -> context.getString(R.string.download_button_resume)
            DownloadStatus.INSTALL -> context.getString(R.string.download_button_install)
            DownloadStatus.INSTALLED -> context.getString(R.string.download_button_open)
            DownloadStatus.FAILURE -> context.getString(R.string.download_button_retry)
            DownloadStatus.WAIT -> context.getString(R.string.download_button_wait)
            else -> context.getString(R.string.download_button_download)
        }
        invalidate()
    }

    // Reads the bound task, so a listener left on another task only redraws this one's state.
    override fun onProgress(progress: Int) = refresh()

    override fun onDraw(canvas: Canvas) {
        if (mStatus == DownloadStatus.DOWNLOADING || mStatus == DownloadStatus.PAUSE) {
            canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), paint)
        }
        super.onDraw(canvas)
    }
}
