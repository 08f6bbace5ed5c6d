package download;

import java.util.concurrent.ThreadPoolExecutor;

import kb.ExecutorCoroutineDispatcher;
import kb.ExecutorCoroutineDispatcherImpl;

import u8.Function0;

import v8.Lambda;

/**
 * Creates the dispatcher used by DownloadManager.dispatcher, so download coroutines run on the
 * shared five-thread pool.
 */
public final class DispatcherFactory extends Lambda implements Function0<ExecutorCoroutineDispatcher> {
    public final static DispatcherFactory INSTANCE = new DispatcherFactory();

    @Override
    public ExecutorCoroutineDispatcher invoke() {
        ThreadPoolExecutor poolExecutor = DownloadManager.executor;
        return new ExecutorCoroutineDispatcherImpl(poolExecutor);
    }

    public DispatcherFactory() {
        // Arity 0, matching Function0.
        super(0);
    }
}
