/*
 * Formats a payment result into payTask.latchResult and releases the thread waiting on the latch.
 */
package app.pay;

import com.alipay.sdk.app.AlipayResultActivity;

import java.util.concurrent.CountDownLatch;

import payresult.ResultFormatter;

public class LatchResultCallback implements AlipayResultActivity.a_2 {
        /* 锁等待结果 */
        public final CountDownLatch latch;
        public final PayTask payTask;

        /**
         * @param latch {@link #latch}
         */
        public LatchResultCallback(PayTask payTask, CountDownLatch latch) {
            this.latch = latch;
            this.payTask = payTask;
        }

        @Override
        public void a(int resultCode, String transcode, String resultApi) {
            // Stored before countDown, because the waiting thread reads latchResult as soon as
            // await returns, and countDown makes this write visible to that thread.
            payTask.latchResult = ResultFormatter.format(resultCode, transcode, resultApi);
            latch.countDown();
        }
    }
