/*
 * Sends the phone and code to bindPhone; each value emitted by the flow logs the user out and
 * emits an empty string on mutableMessage.
 */
package app.account

import app.base.UserManager
import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

suspend fun MineBindViewModel.submitBindCoroutine(phone:String, code:String){
    val response = helper.service.bindPhone(phone,code)
    val flow=response.getFlow()
    // catch only sees errors from upstream, so a failure inside collect still propagates.
    flow.catch {
        it.handleException()
    }.collect {
        UserManager.instance.logout()
        mutableMessage.emit("")
    }
}
