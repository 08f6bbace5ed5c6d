/*
 * Stores a result string on the PayTask and wakes a thread waiting on the shared lock.
 */
package app.pay;

import com.alipay.sdk.app.APayEntranceActivity;

import bizlog.BizLogger;

public class NotifyResultCallback implements APayEntranceActivity.a_2 {
        /* 锁 */
        public final Object lock;
        public final PayTask payTask;

        public NotifyResultCallback(PayTask payTask, Object lock) {
            this.lock = lock;
            this.payTask = payTask;
        }

        @Override
        public void a(String result) {
            payTask.entranceResult = result;
            // notify requires holding the lock's monitor and wakes only one waiter, which reads
            // the entranceResult set just before; failures are logged as BSAResultEx.
            synchronized (lock) {
                try {
                    lock.notify();
                } catch (Throwable e) {
                    BizLogger.logError(payTask.payState, "biz", "BSAResultEx",
                            e);
                }
            }
        }
    }
