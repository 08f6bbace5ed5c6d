package app.util.sequence

/**
 * A sequence that supports generator functions.
 * A generator function has a state. After an initial state is yielded from an initial function,
 * subsequent function calls take previous state and produce next ones.
 * The function call's null result produces an immediate end of traversal.
 * If traversal is restarted, generator function sequence's iterator is initialized again.
 *
 * @param T type of the elements of the sequence.
 * @property getInitialState function to yield initial state.
 * @property getNextState function to yield next state.
 */
class GeneratorSequence<T : Any>(
        private val getInitialState: () -> T?,
        private val getNextState: (T) -> T?,
) : Sequence<T> {

    /**
     * Sequence's iterator class based on current iterator state.
     */
    private inner class GeneratorIterator : Iterator<T> {
        /**
         * @property nextItem Stores current state. Then updated with a next one.
         * @property nextState -2 means the initial state is not computed yet,
         * -1 means the next state is not computed yet,
         * 0 means the traversal has ended,
         * 1 means a next item is ready.
         */
        private var nextItem: T? = null
        private var nextState = -2 /* Not ready */

        /**
         * The !! holds because nextState is -1 only after next() returned a non-null item.
         */
        private fun calcNext() {
            nextItem =
                    if (nextState == -2) getInitialState()
                    else getNextState(nextItem!!)
            nextState = if (nextItem == null) 0 /* Exhausted */ else 1 /* next exists */
        }

        override fun hasNext(): Boolean {
            // Repeated hasNext calls reuse the computed item instead of advancing the generator.
            if (nextState < 0) calcNext()
            return nextState == 1
        }

        override fun next(): T {
            if (nextState < 0) calcNext()
            if (nextState == 0) throw NoSuchElementException()
            // nextState 1 is set only when nextItem is non-null, so this cast cannot fail.
            val result = nextItem as T
            // Do not clean nextItem (to keep iterator state on end), just mark as not-ready
            nextState = -1
            return result
        }
    }

    /**
     * Returns a new iterator, so each traversal starts again from the initial state.
     */
    override fun iterator(): Iterator<T> = GeneratorIterator()
}
