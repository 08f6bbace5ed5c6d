/*
 * Hands any error caught from the reply-message flow to handleException and emits no value in its
 * place.
 */
package app.message.viewmodel

import app.extensions.handleException
import com.belvitec.game.app.bean.MessagePageBean
import kotlinx.coroutines.flow.FlowCollector

internal class ReplyMessageErrorHandler {

    suspend operator fun invoke(collector: FlowCollector<MessagePageBean>, e: Throwable) {
        e.handleException()
    }
}
