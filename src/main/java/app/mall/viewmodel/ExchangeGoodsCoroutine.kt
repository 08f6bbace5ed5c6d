/*
 * Requests an exchange for goodsId. On any failure in the flow it calls handleException and emits
 * false to exchangeDone. On success it emits true and then reloads the goods list.
 */
package app.mall.viewmodel

import androidx.lifecycle.viewModelScope
import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun PointsMallViewModel.exchangeGoodsCoroutine(goodsId: String) {
    // 使用协程调用API，并获取响应数据
    val response = repository.saveCardApi.exchangeGoods(goodsId)

    response.getFlow()
        .catch {
            handleException(it)
            exchangeDone.emit(false)
        }
        .collectLatest {
            exchangeDone.emit(true)
            // 兑换成功后重新加载商品列表
            viewModelScope.launch {
                goodsListCoroutine()
            }
        }
}
