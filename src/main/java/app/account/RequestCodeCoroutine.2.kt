package app.account

import app.extensions.flow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

suspend fun MineBindModel.requestCodeCoroutine(phone:String){
    val response = helper.redeemCode(phone,2)
    val flow=response.flow
    flow.catch {
        it.handleException()
    }.collect {
        // only one countdown runs at a time
        if (timer==null){
            // Only a successful response starts the countdown; onFinish clears timer so a later
            // request can start a new one.
            timer=CodeCountDownTimer(this@requestCodeCoroutine,durationMillis).also {
                it.start()
            }
        }
    }
}
