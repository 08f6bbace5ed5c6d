/*
 * The timer is measured against elapsed realtime, so each tick recomputes the remaining time from
 * the clock instead of subtracting the interval.
 */
package app.extensions

import android.os.SystemClock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

// Emits the remaining time every interval until it drops below zero.
fun TimerFlowCoroutine(
    startTime: Long,
    totalTime: Long,
    interval: Long
) = flow {
    val endTime = startTime + totalTime
    var remainingTime = endTime - SystemClock.elapsedRealtime()
    emit(remainingTime)
    while (true) {
        if (interval > 0) {
            delay(interval)
        }
        // The check runs after the emit, so the last value emitted is negative: total 1000 and
        // interval 400 emit about 1000, 600, 200, -200, then stop.
        if (remainingTime < 0) {
            break
        }
        remainingTime = endTime - SystemClock.elapsedRealtime()
        emit(remainingTime)
    }
}
