/*
 * Suspends the caller, then resumes it with the given exception from a task on the Default
 * dispatcher, so the throw always happens after a real suspension.
 */
package app.coroutine

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

suspend fun suspendAndThrow(exception: Exception) {
    suspendCoroutineUninterceptedOrReturn<Unit> {
        Dispatchers.Default.dispatch(it.context, Runnable {
            it.intercepted().resumeWithException(exception)
        })
        COROUTINE_SUSPENDED
    }
}
