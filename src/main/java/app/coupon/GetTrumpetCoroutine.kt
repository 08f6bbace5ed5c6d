/*
 * Fetches trumpets for one game and emits each result into the view model's trumpet channel;
 * failures go to handleException and emit nothing.
 */
package app.coupon

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class GetTrumpetCoroutine(
    private val viewModel: CouponViewModel,
    private val gameId: Int
) {

    suspend operator fun invoke() {
        viewModel.repository.saveCardApi.getTrumpet(gameId)
            .getFlow()
            .catch { it.handleException() }
            .collect { viewModel.trumpetChannel.emit(it) }
    }
}
