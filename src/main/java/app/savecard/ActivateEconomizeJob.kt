/*
 * Asks the save card API to activate with the given payWay and goodsType, then passes each
 * resulting bean to viewModel.payChannel.
 */
package app.savecard

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class ActivateEconomizeJob(
    private val viewModel: SaveCardViewModel,
    private val payWay: Int,
    private val goodsType: Int,
) {
    suspend fun execute() {
        val response = viewModel.repository.saveCardApi.activateEconomize(payWay, goodsType)
        // Upstream errors go to handleException rather than to the caller of execute.
        response
            .getFlow()
            .catch { handleException(it) }
            .collectLatest { bean ->
                viewModel.payChannel.emit(bean)
            }
    }
}
