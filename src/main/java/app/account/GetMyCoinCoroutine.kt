/*
 * Fetches coin data through repository.service and emits each flow value on coinChannel, passing
 * flow errors to handleException.
 */
package app.account

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

suspend fun MineCoinViewModel.getMyCoinCoroutine(){
    val response = repository.service.getMineCoin()
    val flow = response.getFlow()
    flow.catch {
        it.handleException()
    }.collect{
        coinChannel.emit(it)
    }
}
