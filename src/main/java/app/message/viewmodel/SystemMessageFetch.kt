/*
 * Requests messages from cardApi with argument 1, turns the result into a flow, and sends each
 * page to SystemMessageCollector and failures to SystemMessageErrorHandler.
 */
package app.message.viewmodel

import app.extensions.getFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class SystemMessageFetch(private val viewModel: MessageViewModel) {

    suspend operator fun invoke() {
        // catch only sees errors from upstream, so an exception thrown while emitting into
        // systemMessages still reaches the caller; invoke suspends until the flow completes.
        viewModel.cardApi.loadMessages(1)
            .getFlow()
            .catch { e ->
                SystemMessageErrorHandler().invoke(this, e)
            }
            .collect { it ->
                SystemMessageCollector(viewModel).invoke(it)
            }
    }
}
