/*
 * Both loads are suspend functions that run in the caller's coroutine; each builds a loader with
 * this ViewModel and awaits it.
 */
package app.ui.recover

import androidx.lifecycle.ViewModel
import app.data.detail.UserApiHolder
import com.belvitec.game.app.bean.RecoverGameBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The recovery page: the user's sub-accounts (listFlow) and the end of a recycle/redeem (dismissFlow). */
class RecoverViewModel : ViewModel() {
    val api = lazy { UserApiHolder() }
    /**
     * Replay 1 hands the last list to a late collector. trumpetChannel has no replay, so a signal
     * sent with no collector is lost.
     */
    val recoverChannel = MutableSharedFlow<RecoverGameBean>(replay = 1)
    val trumpetChannel = MutableSharedFlow<Any>()
    val listFlow = recoverChannel.asSharedFlow()
    val dismissFlow = trumpetChannel.asSharedFlow()

    suspend fun loadRecoverList() = RecoverListLoader(this).load()

    suspend fun recoverTrumpet(id: Int, state: Int) = RecoverTrumpetLoader(this, id, state).load()
}
