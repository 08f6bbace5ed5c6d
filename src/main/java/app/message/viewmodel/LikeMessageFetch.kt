/*
 * Requests messages from cardApi with argument 3, turns the result into a flow, and sends each
 * page to LikeMessageCollector and failures to LikeMessageErrorHandler.
 */
package app.message.viewmodel

import app.extensions.getFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class LikeMessageFetch(private val viewModel: MessageViewModel) {

    suspend operator fun invoke() {
        // catch only sees errors from upstream, so an exception thrown while emitting into
        // likeMessages still reaches the caller; invoke suspends until the flow completes.
        viewModel.cardApi.loadMessages(3)
            .getFlow()
            .catch { e ->
                LikeMessageErrorHandler().invoke(this, e)
            }
            .collect { it ->
                LikeMessageCollector(viewModel).invoke(it)
            }
    }
}
