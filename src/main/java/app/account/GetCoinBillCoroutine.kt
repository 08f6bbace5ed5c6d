package app.account

import app.extensions.getFlow
import app.extensions.getStatusCode
import app.extensions.handleException
import kotlinx.coroutines.flow.catch

/**
 * 金币账单
 */
suspend fun GetCoinBillCoroutine(viewModel: MineBillViewModel){
    val response = viewModel.helper.service.getCoinBill(viewModel.coinPage)
    // coinPage becomes the next page the response offers (its npi; 0 on a failure).
    viewModel.coinPage = response.getStatusCode()
    response.getFlow().catch {
        it.handleException()
    }.collect {
        viewModel.mutableCoinBill.emit(it)
    }
}
