/*
 * Passes OkHttp's HTTP logging messages to the shared AppLogger.logger. Before each message is
 * logged, the logger's tag is set to this class's simple name.
 */
package app.network;

import app.log.AppLogger;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LogAdapter implements HttpLoggingInterceptor.Logger {
    public final String tag = LogAdapter.class.getSimpleName();

    @Override
    public void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        String logTag = this.tag;
        Intrinsics.checkNotNullParameter(logTag, "tag");
        AppLogger.Logger logger = AppLogger.logger;
        logger.setTag(logTag);
        logger.log(message);
    }
}
