package app.mall.viewmodel

import androidx.lifecycle.ViewModel
import app.data.detail.SaveCardApiHolder
import com.belvitec.game.app.bean.MallPageBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The points mall: the goods page with the user's points, and the result of each exchange. */
class PointsMallViewModel : ViewModel() {
    val repository = SaveCardApiHolder()
    val goodsPage = MutableSharedFlow<MallPageBean>(replay = 1)
    val exchangeDone = MutableSharedFlow<Boolean>()
    val mallPageFlow = goodsPage.asSharedFlow()
    val exchangeSuccessFlow = exchangeDone.asSharedFlow()

    suspend fun loadPointsMall() = goodsListCoroutine()

    suspend fun exchangeGoods(id: String) = exchangeGoodsCoroutine(id)
}
