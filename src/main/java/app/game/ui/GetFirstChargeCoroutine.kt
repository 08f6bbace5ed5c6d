package app.game.ui

import app.extensions.flow
import app.extensions.handleException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

internal class GetFirstChargeCoroutine(
    private val viewModel: LowDiscountViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Failures go to handleException and stop here, so firstChargeFlow gets no value.
        viewModel.helper.service.getFirstCharge().flow()
            .catch { it.handleException() }
            .collect { viewModel.firstChargeFlow.emit(it) }
    }
}
