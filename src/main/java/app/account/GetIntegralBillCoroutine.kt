package app.account

import app.extensions.flow
import app.extensions.handleException
import app.extensions.statusCode
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

suspend fun MineBillViewModel.getIntegralBillCoroutine(){
    val response= helper.service.i(integralPage)
    integralPage= response.statusCode
    val flow= response.flow
    // A failure in the flow goes to handleException, so mutableIntegralBill gets nothing from this
    // call.
    flow.catch {
        it.handleException()
    }.collect{
        mutableIntegralBill.emit(it)
    }
}
