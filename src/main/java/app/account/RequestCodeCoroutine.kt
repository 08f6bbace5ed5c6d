package app.account

import app.extensions.flow
import app.extensions.handleException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

internal class RequestCodeCoroutine(
    private val viewModel: MineModifyPwdModel,
    private val code: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Failures are handled here, so no countdown starts when the request fails.
        viewModel.helper.requestCode(code, 4).flow()
            .catch { it.handleException() }
            .collect {
                // Reusing an existing timer keeps repeated successful requests from starting
                // overlapping countdowns.
                if (viewModel.timer == null) {
                    val countdown = MineModifyPwdCountdown(viewModel, viewModel.durationMillis)
                    viewModel.timer = countdown
                    countdown.start()
                }
            }
    }
}
