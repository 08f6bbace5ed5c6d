/*
 * Requests a gift claim in viewModelScope and reports the outcome as a Boolean on receiveResult.
 */
package app.ui.gift

import androidx.lifecycle.viewModelScope
import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 领取礼包
 * @param gameId 游戏id
 * @param roleId 角色id
 */
fun GiftViewModel.receiveGift(gameId: String, roleId: String) {
    viewModelScope.launch {
        repository.saveCardApi.receiveGift(gameId, roleId).getFlow()
            .catch {
                // A failure emits false before handleException runs, while each value the request
                // yields emits true instead.
                mutableReceiveResult.emit(false)
                handleException(it)
            }
            .collect { mutableReceiveResult.emit(true) }
    }
}
