/*
 * Zero-argument function that wraps DownloadManager's thread pool as a coroutine dispatcher;
 * DownloadManager passes the shared INSTANCE to a lazy initializer, so the wrapping happens when
 * the dispatcher is first read.
 */
package download;

import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class DispatcherFactory extends Lambda<ExecutorCoroutineDispatcher> implements Function0<ExecutorCoroutineDispatcher> {
    public final static DispatcherFactory INSTANCE = new DispatcherFactory();

    @Override
    public ExecutorCoroutineDispatcher invoke() {
        ThreadPoolExecutor poolExecutor = DownloadManager.executor;
        return ExecutorsKt.from(poolExecutor);
    }

    public DispatcherFactory() {
        super(0);
    }
}
