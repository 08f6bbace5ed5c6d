/*
 * Loads the user's gifts page by page, emitting each page on gifts and a true on results once a
 * load ends. getMyGift either resets pageIndex or keeps it, and sets isFirstPage to match, so that
 * flag shows whether the latest load restarted.
 */
package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.detail.UserApiHolder
import app.extensions.getFlow
import app.extensions.handleException
import app.extensions.getStatusCode
import com.belvitec.game.app.bean.MyGiftBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class MineGiftViewModel : ViewModel() {

    private val repository: UserApiHolder = UserApiHolder()
    var pageIndex = 0
    var isFirstPage = true

    /**
     * No replay is configured, so pages emitted while nothing collects are lost.
     */
    private val giftFlow = MutableSharedFlow<MyGiftBean>()
    val gifts = giftFlow.asSharedFlow()

    private val resultFlow = MutableSharedFlow<Boolean>()
    val results = resultFlow.asSharedFlow()

    fun getMyGift(refresh: Boolean) {
        viewModelScope.launch {
            if (refresh) {
                pageIndex = 0
                isFirstPage = true
            } else {
                isFirstPage = false
            }
            val response = repository.service.getMyGift(pageIndex)
            pageIndex = response.getStatusCode()
            response.getFlow()
                .catch {
                    it.handleException()
                    // True is sent on both the failure and success paths, so results marks that
                    // loading ended, not that it succeeded.
                    resultFlow.emit(true)
                }
                .collect { result ->
                    giftFlow.emit(result)
                    resultFlow.emit(true)
                }
        }
    }
}
