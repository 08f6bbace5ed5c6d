/*
 * Keeps a growable ring buffer of tasks, running one per call to processUnconfinedEvent, plus a
 * use count that triggers shutdown once it drops to zero or below on a shared loop. Callers
 * enqueue with dispatchUnconfined and drain by calling processUnconfinedEvent until it returns
 * false. Increments and decrements must use matching weights for the count to balance.
 */
package kb

import pb.ArrayQueue

abstract class EventLoop : w_2() {

    @JvmField
    var useCount: Long = 0L

    @JvmField
    var shared: Boolean = false

    @JvmField
    var unconfinedQueue: ArrayQueue<f0_2<*>>? = null

    fun dispatchUnconfined(task: f0_2<*>) {
        var queue = this.unconfinedQueue
        if (queue == null) {
            queue = ArrayQueue()
            this.unconfinedQueue = queue
        }
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        // The mask wraps correctly only when the array length is a power of two; doubling the
        // array on growth keeps that true.
        val nextTail = (tail + 1) and (elements.size - 1)
        queue.c = nextTail
        val head = queue.b
        // Ring buffer is full: double its size and unwrap it from index 0
        if (nextTail == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(grown, startIndex = head)
            val current = queue.a
            val currentHead = queue.b
            // This second copy places the wrapped front slots after the first block. For example,
            // with length 8 and head 3, slots 3 to 7 land at 0 to 4, slots 0 to 2 land at 5 to 7,
            // and the tail becomes 8.
            current.copyInto(grown, current.size - currentHead, endIndex = currentHead)
            queue.a = grown
            queue.b = 0
            queue.c = size
        }
    }

    fun processUnconfinedEvent(): Boolean {
        val queue = this.unconfinedQueue ?: return false
        val head = queue.b
        val tail = queue.c
        var first: Any? = null
        if (head != tail) {
            val elements = queue.a
            first = elements[head]
            // The slot is cleared so the queue stops holding a reference to the task.
            elements[head] = null
            queue.b = (head + 1) and (elements.size - 1)
            first as f0_2<*>
        }
        val task = first as f0_2<*>? ?: return false
        task.run()
        return true
    }

    fun decrementUseCount(highWeight: Boolean) {
        useCount -= delta(highWeight)
        if (useCount > 0L) {
            return
        }
        if (shared) {
            shutdown()
        }
    }

    // A high-weight count is kept in the upper 32 bits of [useCount]
    fun delta(highWeight: Boolean): Long = if (highWeight) 4294967296L else 1L

    fun incrementUseCount(highWeight: Boolean) {
        useCount += delta(highWeight)
        // shared is only ever set here, never cleared.
        if (!highWeight) {
            shared = true
        }
    }

    /**
     * For example, two low-weight increments give 2, which is inactive, while one high-weight
     * increment gives 4294967296, which is active.
     */
    fun isUnconfinedLoopActive(): Boolean = useCount >= delta(true)

    open fun shutdown() {}
}
