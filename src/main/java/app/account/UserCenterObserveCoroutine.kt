/*
 * Relays every user value from UserManager's user flow into mutableUserState, logging each
 * nickname, and suspends for as long as that flow keeps emitting.
 */
package app.account

import android.util.Log
import app.base.UserManager
import kotlinx.coroutines.flow.collect

class UserCenterObserveCoroutine(private val viewModel: UserCenterViewModel) {

    suspend operator fun invoke() {
        UserManager.user.collect { bean ->
            Log.e("xxxxxx", bean.nickname)
            viewModel.mutableUserState.emit(bean)
        }
    }
}
