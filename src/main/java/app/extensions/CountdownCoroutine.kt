/*
 * Counts down from the current elapsed realtime, passing each remaining time from the timer flow
 * to onTick until that flow finishes.
 */
package app.extensions

import android.os.SystemClock

suspend fun CountdownCoroutine(
    totalTime: Long,
    interval: Long,
    onTick: (Long) -> Unit
) {
    TimerFlowCoroutine(
        SystemClock.elapsedRealtime(),
        totalTime,
        interval
    ).collect(CountdownCollector(onTick))
}
