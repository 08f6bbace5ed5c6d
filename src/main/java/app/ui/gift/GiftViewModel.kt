package app.ui.gift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.detail.SaveCardApiHolder
import app.extensions.getFlow
import app.extensions.handleException
import com.belvitec.game.app.bean.GiftPageBean
import com.belvitec.game.app.bean.TrumpetListBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 礼包页面的ViewModel，用于获取和处理与礼包和喇叭相关的数据。
 * 通过协程与Flow异步处理数据获取逻辑，并提供礼包、喇叭列表及领取礼包的响应结果。
 */
class GiftViewModel : ViewModel() {

    // 懒加载的 SaveCardApiHolder 实例，用于获取远程数据
    val repository by lazy {
        // Built on first access, so creating the view model starts no SaveCardApiHolder until a
        // request runs.
        SaveCardApiHolder()
    }

    // 使用 MutableSharedFlow 处理礼包页面数据的响应
    private val mutableGiftPages = MutableSharedFlow<GiftPageBean>()

    // 使用 asSharedFlow 扩展方法，将 mutableGiftPages 转换为可观察的 Flow 类型
    val giftPages = mutableGiftPages.asSharedFlow()

    // 使用 MutableSharedFlow 处理喇叭列表数据的响应
    val mutableTrumpetList = MutableSharedFlow<TrumpetListBean>()

    // 使用 asSharedFlow 扩展方法，将 mutableTrumpetList 转换为可观察的 Flow 类型
    val trumpetList = mutableTrumpetList.asSharedFlow()

    // 使用 MutableSharedFlow 处理领取礼包结果的响应
    val mutableReceiveResult = MutableSharedFlow<Boolean>()

    // 使用 asSharedFlow 扩展方法，将 mutableReceiveResult 转换为可观察的 Flow 类型
    val receiveResult = mutableReceiveResult.asSharedFlow()

    /**
     * 获取礼包页面数据，并通过 Flow 将结果传递给 UI 层。
     *
     * @param gameId 游戏ID，用于查询礼包数据。
     * @param roleId 角色ID。
     */
    fun getGifts(gameId: String, roleId: String) {
        // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch {
            // These shared flows keep no replay: a page emitted while nothing collects giftPages
            // is lost, so the UI must start collecting before calling this.
            repository.saveCardApi.getGiftList(gameId, roleId).getFlow()
                .catch { handleException(it) }
                .collect { mutableGiftPages.emit(it) }
        }
    }

}
