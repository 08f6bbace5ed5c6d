/*
 * Loads the user's game list one page at a time. getMyGame picks page 0 or the stored page,
 * requests it, and keeps the page value from the response for the next call. It emits each result
 * and then a loading-finished signal, and it sends that signal on failure too.
 */
package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.detail.UserApiHolder
import app.extensions.getFlow
import app.extensions.getStatusCode
import app.extensions.handleException
import com.belvitec.game.app.bean.MyGameBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MineGameViewModel : ViewModel() {

    val repository = UserApiHolder()

    private val gameChannel = MutableSharedFlow<MyGameBean>()

    val gameFlow = gameChannel.asSharedFlow()

    /**
     * 加载完成通知
     */
    private val loadingChannel = MutableSharedFlow<Boolean>()

    val loadingFlow = loadingChannel.asSharedFlow()

    /**
     * 当前请求是否为第一页
     */
    var isFirstPage = true

    /**
     * 分页页码
     */
    private var npi = 0
    /**
     * Exposes npi read-only, so only getMyGame changes the page.
     */
    val page get() = npi

    /**
     * When refresh is true, the list reloads from page 0. Otherwise it requests the page read from the
     * last response.
     */
    fun getMyGame(refresh: Boolean) {
        viewModelScope.launch {
            if (refresh) {
                npi = 0
                isFirstPage = true
            } else {
                // A load-more keeps npi as left by the previous response.
                isFirstPage = false
            }
            val res = repository.service.getMineGame(npi)
            // 从响应中取下一次请求的页码
            npi = res.getStatusCode()
            res.getFlow().catch {
                it.handleException()

                // Sending true here ends the loading state even when the request fails.
                loadingChannel.emit(true)
            }.collect {
                // Each game result is emitted before its loading signal.
                gameChannel.emit(it)

                loadingChannel.emit(true)
            }
        }
    }
}
