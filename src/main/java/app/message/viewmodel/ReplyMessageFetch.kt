/*
 * Requests messages from cardApi with argument 2, turns the result into a flow, and sends each
 * page to ReplyMessageCollector and failures to ReplyMessageErrorHandler.
 */
package app.message.viewmodel

import app.extensions.getFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class ReplyMessageFetch(private val viewModel: MessageViewModel) {

    suspend operator fun invoke() {
        // catch only sees errors from upstream, so an exception thrown while emitting into
        // replyMessages still reaches the caller; invoke suspends until the flow completes.
        viewModel.cardApi.loadMessages(2)
            .getFlow()
            .catch { e ->
                ReplyMessageErrorHandler().invoke(this, e)
            }
            .collect { it ->
                ReplyMessageCollector(viewModel).invoke(it)
            }
    }
}
