/*
 * Adapts a plain callback into a flow collector that passes each emitted Long straight to it.
 */
package app.extensions

import kotlinx.coroutines.flow.FlowCollector

class CountdownCollector(
    private val onTick: (Long) -> Unit
) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        onTick(value)
    }
}
