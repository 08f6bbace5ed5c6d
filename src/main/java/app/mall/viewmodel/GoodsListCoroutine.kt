/*
 * Fetches the mall goods page and emits it to goodsPage. Failures raised by the flow are passed to
 * handleException instead.
 */
package app.mall.viewmodel

import app.extensions.getFlow
import app.extensions.handleException
import com.belvitec.game.app.bean.MallPageBean
import com.belvitec.game.base.bean.ApiResponse
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PointsMallViewModel.goodsListCoroutine() {
    // 使用协程调用API，并获取响应数据
    val response: ApiResponse<MallPageBean> = repository.saveCardApi.getGoodsList()

    response.getFlow()
        .catch {
            // Nothing reaches goodsPage on failure, so it gets no value for this request.
            handleException(it)
        }
        .collectLatest {
            goodsPage.emit(it)
        }
}
