/*
 * Logs and refreshes a download button each time its lifecycle owner resumes, provided the button
 * already has data; every other lifecycle callback is empty.
 */
package com.belvitec.game.app.ui.widget.download

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import download.BaseDownloadButton
import app.log.AppLogger

/**
 * 生命周期回调
 */
class BaseDownloadButtonLifecycleObserver constructor(
    val button: BaseDownloadButton
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {
        AppLogger.tag(button.TAG)
        AppLogger.log("onResume")
        // A resume before the button has a data bean does nothing, so an unbound button gets no
        // status update or refresh.
        if (button.mDataBean != null) {
            button.updateStatus()
            button.refresh()
        }
    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

}
