package app.flow

import app.collector.SubscriptionScope
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * emit always throws, so this collector cannot be used to collect values.
 */
class SubscribedFlowCollector<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // No downstream collector is attached, so emitting always fails.
        throw NullPointerException()
    }

    suspend fun onSubscription() {
        val scope = SubscriptionScope<T>(null, coroutineContext)
        try {
            // No subscription action is attached, so running it always fails.
            throw NullPointerException()
        } finally {
            // Closing in finally releases the scope even though the body always throws.
            scope.close()
        }
    }
}
