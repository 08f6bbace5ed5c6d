/*
 * Checks whether the result activity has been created. If not, it logs ErrActNotCreated. When the
 * global fallback is also enabled, it marks the result as fake and feeds a formatted fallback
 * result to the callback, as if that result had arrived.
 */
package app.pay;

import com.alipay.sdk.app.APayEntranceActivity;

import bizlog.BizLogger;
import dynconfig.PayGlobalConfig;
import paystate.PayState;
import payresult.ResultFormatter;

public class TimeoutRunnable implements Runnable {

        public final PayTask payTask;
        public final APayEntranceActivity.a_2 callback;

        public TimeoutRunnable(PayTask payTask, APayEntranceActivity.a_2 callback) {
            this.payTask = payTask;
            this.callback = callback;
        }

        @Override
        public void run() {
            PayState status = this.payTask.payState;
            // Nothing to do when there is no pay state or the activity was created in time.
            if(status == null || status.activityCreated == true){
                return;
            }
            // 结果页未创建
            BizLogger.logEvent(status, "biz", "ErrActNotCreated", "");
            if (PayGlobalConfig.getInstance().fallbackEnabled) {
                this.payTask.payState.fakeResult = true;
                // 模拟产生支付宝的返回消息
                String tr = ResultFormatter.fallbackResult();
                // 手动触发支付结果回调
                callback.a(tr);
            }
        }
    }
