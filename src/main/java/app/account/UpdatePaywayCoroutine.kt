/*
 * Stores the chosen pay method in payParams, then re-emits that shared object.
 */
package app.account

/**
 * 更新支付方式并发送当前支付参数
 */
internal suspend fun MineCoinViewModel.updatePaywayCoroutine(payway: Int) {
    payParams.payway = payway
    paywayChannel.emit(payParams)
}
