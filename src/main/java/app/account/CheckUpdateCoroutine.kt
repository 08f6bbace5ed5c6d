/*
 * Suspend block that requests an update check for code and emits each result into the view model's
 * versionFlow; failures go to handleException instead.
 */
package app.account

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

internal class CheckUpdateCoroutine(
    private val viewModel: VersionViewModel,
    private val code: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.helper.service.checkUpdate(code).getFlow()
            .catch { it.handleException() }
            .collect { viewModel.versionFlow.emit(it) }
    }
}
