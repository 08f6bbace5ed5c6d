/*
 * Requests a verification code for a phone number and, once the request yields a value, starts a
 * countdown unless the view model already holds one in timer. The class serves the modify-password
 * view model and the extension serves the bind-phone one; failures go to handleException and leave
 * timer unset.
 */
package app.account

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

internal class RequestCodeCoroutine(
    private val viewModel: MineModifyPwdViewModel,
    private val phone: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.helper.service.getCode(phone, 4).getFlow()
            .catch { it.handleException() }
            .collect {
                if (viewModel.timer == null) {
                    val countdown = MineModifyPwdCountdown(viewModel, viewModel.durationMillis)
                    // Stored before start, so a later value collected during the countdown finds
                    // timer set and skips it.
                    viewModel.timer = countdown
                    countdown.start()
                }
            }
    }
}

/** The bind-phone page's code request (type 2). */
suspend fun MineBindViewModel.requestCodeCoroutine(phone:String){
    val response = helper.service.getCode(phone,2)
    val flow=response.getFlow()
    flow.catch {
        it.handleException()
    }.collect {
        // only one countdown runs at a time
        if (timer==null){
            timer=CodeCountDownTimer(this@requestCodeCoroutine,durationMillis).also {
                it.start()
            }
        }
    }
}
