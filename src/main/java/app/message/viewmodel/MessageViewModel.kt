package app.message.viewmodel

import androidx.lifecycle.ViewModel
import app.data.detail.UserApiHolder
import com.belvitec.game.app.bean.Message
import kotlinx.coroutines.flow.MutableSharedFlow

/** The three message lists of the message centre (shared by its tabs), loaded through UserApiHolder. */
class MessageViewModel : ViewModel() {
    val cardApi = UserApiHolder()
    val systemMessages = MutableSharedFlow<List<Message>>(replay = 1)
    val replyMessages = MutableSharedFlow<List<Message>>(replay = 1)
    val likeMessages = MutableSharedFlow<List<Message>>(replay = 1)

    suspend fun loadSystemMessages() = SystemMessageFetch(this)()

    suspend fun loadReplyMessages() = ReplyMessageFetch(this)()

    suspend fun loadLikeMessages() = LikeMessageFetch(this)()
}

