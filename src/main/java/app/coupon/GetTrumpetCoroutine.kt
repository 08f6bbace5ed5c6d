package app.coupon

import app.extensions.getFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class GetTrumpetCoroutine(
    private val viewModel: CouponViewModel,
    private val gameId: Int
) {

    suspend operator fun invoke() {
        viewModel.repository.payRemote.getTrumpet(gameId)
            .getFlow()
            // Failures are dropped silently
            .catch { }
            .collect { viewModel.trumpetChannel.emit(it) }
    }
}
