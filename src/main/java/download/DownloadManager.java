/*
 * Shared download threads: a pool of five threads with an unbounded queue, so submissions wait
 * instead of being rejected. The pool is exposed as a coroutine dispatcher and as a supervisor
 * scope, in which one failed coroutine does not cancel the others.
 */
package download;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

public final class DownloadManager {
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            5, 5, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    public static final Lazy<ExecutorCoroutineDispatcher> dispatcher = LazyKt.lazy(DispatcherFactory.INSTANCE);

    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
            SupervisorKt.SupervisorJob(null)
                    .plus(dispatcher.getValue())
    );
}
