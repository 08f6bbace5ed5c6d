/*
 * Sends a payment request with the pay method and amount currently in payParams, emitting each
 * result to payChannel and handling failures without emitting.
 */
package app.account

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * 按当前支付方式和金额发起支付
 */
internal suspend fun MineCoinViewModel.payCoinCoroutine() {
    val res = repository.service.pay(payParams.payway, payParams.amount)
    res.getFlow().catch {
        it.handleException()
    }.collect {
        payChannel.emit(it)
    }
}
