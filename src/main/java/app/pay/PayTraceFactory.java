/*
 * Builds a TraceLogger tagged "NP" from the current time, the configured trace id and a stored
 * sequence number, and falls back to an "EX" logger with zero values when anything throws.
 */
package app.pay;

import android.content.Context;

import bizlog.BizLogger;
import config.PayConfig;
import trace.TraceExtra;
import trace.TraceInfo;
import trace.TraceLogger;

public class PayTraceFactory {

    public static TraceLogger createPayTrace() {
        TraceLogger traceLogger = null;
        try {
            // 获取当前时间戳
            long nowMs = System.currentTimeMillis();
            TraceInfo traceInfo = new TraceInfo(PayConfig.getInstance().getTraceId());
            // 获得APP上下文
            Context appContext = (Context) PayConfig.getInstance().appContext;
            // 获得流水号
            long sequence;
            // The read holds the monitor of BizLogger.Sequence.class, so it does not interleave
            // with other code synchronizing on that class.
            synchronized (BizLogger.Sequence.class) {
                sequence = BizLogger.SequenceStore.readSequence(appContext, "alipay_cashier_ap_seq_v");
            }
            // 创建新的日志对象作为返回结果
            return TraceLogger.create("NP", nowMs,
                    traceInfo, (short) (int) sequence, new TraceExtra());
        } catch (Exception e) {
            // 失败时返回标记为异常的日志对象
            try {
                traceLogger = TraceLogger.create("EX", 0L,
                        new TraceInfo(""), (short) 0, new TraceExtra());
            } catch (Exception e1) {
            }
            // Null if even the fallback logger could not be created.
            return traceLogger;
        }
    }

}
