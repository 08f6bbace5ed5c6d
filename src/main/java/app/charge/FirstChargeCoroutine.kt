/*
 * Fetches first-charge data in the view model's scope and re-emits each result on
 * firstChargeChannel.
 */
package app.charge

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

fun FirstChargeViewModel.getFirstCharge() = viewModelScope.launch {
    // Failures are passed to handleException and end the flow without emitting.
    repository.homeApi.getFirstCharge().getFlow().catch { e -> e.handleException() }
        .collect { firstChargeChannel.emit(it) }
}
