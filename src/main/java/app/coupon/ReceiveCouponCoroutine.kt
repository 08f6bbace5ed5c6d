/*
 * Claims one coupon for a role and reports the outcome on the view model's receive channel. It
 * emits true for each value the request flow yields, or false once on failure, before the error is
 * passed to handleException.
 */
package app.coupon

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class ReceiveCouponCoroutine(
        private val viewModel: CouponViewModel,
        private val couponId: String,
        private val roleId: String
) {

    suspend operator fun invoke() {
        viewModel.repository.saveCardApi.receiveCoupon(couponId, roleId)
                .getFlow()
                .catch {
                    viewModel.receiveResultChannel.emit(false)
                    handleException(it)
                }
                .collect { viewModel.receiveResultChannel.emit(true) }
    }
}
