/*
 * Collects a timer flow that starts from the current elapsed-realtime clock and passes each
 * remaining-time value to the listener.
 */
package app.base.extensions

import android.os.SystemClock

/** 从当前时间开始倒计时，每次回调剩余时间 */
internal suspend fun countdownCoroutine(
    startTime : Long,
    countdown: Long,
    onTickListener : (Long) -> Unit
) {
    timerFlow(SystemClock.elapsedRealtime(), startTime, countdown).collect {
        onTickListener.invoke(it)
    }
}
