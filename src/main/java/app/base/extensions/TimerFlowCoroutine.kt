/*
 * Emits the milliseconds remaining until nowTime plus startTime, sampling elapsed realtime every
 * countdown milliseconds. A non-positive countdown skips the delay.
 */
package app.base.extensions

import android.os.SystemClock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** 以nowTime加startTime为结束时间，每隔countdown发送一次剩余时间，剩余时间小于0后结束 */
fun timerFlow(nowTime : Long, startTime : Long, countdown : Long) : Flow<Long> {
    return flow {
        val endTime = nowTime + startTime   //结束时间
        var countdownTime = endTime - SystemClock.elapsedRealtime()   //剩余时间 = 结束时间 - 当前时间
        emit(countdownTime)
        while (true) {
            if (countdown > 0) {
                delay(countdown)
            }
            // This checks the previous sample, so one negative value is emitted before the loop
            // stops. For example, with 1000 ms left and countdown 500, it emits about 1000, 500, 0
            // and -500, then breaks.
            if (countdownTime < 0) break
            countdownTime = endTime - SystemClock.elapsedRealtime()
            emit(countdownTime) //返回剩余倒计时时间
        }
    }
}
