package app.game.ui

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

internal class GetFirstChargeCoroutine(
    private val viewModel: FirstChargeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Failures go to handleException and stop here, so firstChargeFlow gets no value.
        // the low-discount list
        viewModel.sourceHelper.homeApi.getLowDiscount().getFlow()
            .catch { it.handleException() }
            .collect { viewModel.firstChargeFlow.emit(it) }
    }
}
