/*
 * Fetches one integral bill page and emits each flow value into mutableIntegralBill, passing flow
 * errors to handleException.
 */
package app.account

import app.extensions.getFlow
import app.extensions.handleException
import app.extensions.getStatusCode
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

suspend fun MineBillViewModel.getIntegralBillCoroutine(){
    val response= helper.service.getIntegralBill(integralPage)
    // The page number is replaced by getStatusCode's result before collecting.
    integralPage= response.getStatusCode()
    val flow= response.getFlow()
    flow.catch {
        it.handleException()
    }.collect{
        mutableIntegralBill.emit(it)
    }
}
