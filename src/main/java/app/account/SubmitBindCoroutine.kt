package app.account

import app.base.UserManager
import app.extensions.flow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

suspend fun MineBindModel.submitBindCoroutine(phone:String, code:String){
    val response = helper.service.c(phone,code)
    val flow=response.flow
    flow.catch {
        it.handleException()
    }.collect {
        // A successful bind logs the user out, then emits an empty message.
        UserManager.instance.logout()
        mutableMessage.emit("")
    }
}
