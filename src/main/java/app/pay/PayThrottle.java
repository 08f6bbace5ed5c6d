/*
 * Limits payment launches to one per 3000 ms of elapsed realtime, and holds a shared app context
 * and an empty Continuation array.
 */
package app.pay;

import android.content.Context;
import android.os.SystemClock;

import async.Continuation;

public class PayThrottle {
    // 用于标记上一次调用的时间
    public static long lastCallTime = -1;
    // 节流间隔时间，这里设置为3000毫秒（即3秒）
    private static final long THROTTLE_DELAY = 3000;
    // 全局Context实例
    public static Context appContext = null;
    // 空数组实例
    public static final Continuation[] EMPTY_ITEMS = new Continuation[0];

    // 线程安全，节流的时候方法返回true
    public static synchronized boolean isThrottled() {
        long now = SystemClock.elapsedRealtime();
        // 3秒之内只能调起一次
        if ((now - lastCallTime) < THROTTLE_DELAY) {
            return true;
        }
        lastCallTime = now;
        return false;
    }

}
