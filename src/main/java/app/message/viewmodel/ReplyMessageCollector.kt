/*
 * Forwards the list of each loaded message page into the view model's replyMessages flow.
 */
package app.message.viewmodel

import com.belvitec.game.app.bean.MessagePageBean

internal class ReplyMessageCollector(private val viewModel: MessageViewModel) {

    suspend operator fun invoke(it: MessagePageBean) {
        viewModel.replyMessages.emit(it.list)
    }
}
