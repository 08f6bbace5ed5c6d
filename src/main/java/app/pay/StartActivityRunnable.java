/*
 * Starts the entrance activity through payTask.activity, or through the pay state's context when
 * there is no activity. If starting throws, it logs and reports the failure, then sets
 * entranceResult to "scheme_failed" and notifies the shared lock so that the waiting thread can
 * stop waiting.
 */
package app.pay;

import android.content.Context;
import android.content.Intent;

import bizlog.BizLogger;

public class StartActivityRunnable implements Runnable {

        public final Intent intent;
        public final Object lock;
        public final PayTask payTask;

        /**
         * @param intent intent对象
         * @param lock 同步锁
         */
        public StartActivityRunnable(PayTask payTask, Intent intent, Object lock) {
            this.payTask = payTask;
            this.intent = intent;
            this.lock = lock;
        }

        @Override
        public void run() {
            try {
                if (payTask.activity != null) {
                    payTask.activity.startActivity(intent);
                } else {
                    BizLogger.logEvent(payTask.payState, "biz", "ErrActNull2", "");
                    // When both the activity and this context are null, nothing is started and the
                    // lock is not notified.
                    Context context = payTask.payState.context;
                    if (context != null) {
                        context.startActivity(intent);
                    }
                }
            } catch (Throwable e) {
                BizLogger.logError(payTask.payState, "biz", "ErrActEx2",
                        e);

                // 启动页面异常，统计一下
                ActivityLauncher.report("alipaySdk", "startActivityEx", payTask.activity, payTask.payState);
                // 通知等待方启动失败
                synchronized (lock) {
                    try {
                        // Set inside the lock before notify, so the woken thread reads the failure
                        // marker and not an older result.
                        payTask.entranceResult = "scheme_failed";
                        lock.notify();
                    } catch (Throwable e2) {
                        BizLogger.logError(payTask.payState, "biz", "BSAResultEx",
                                e2);
                    }
                }
            }
        }
    }
