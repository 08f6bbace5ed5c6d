/*
 * A one-second countdown timer that pushes the remaining seconds into the view model's code state.
 * It emits from the view model's coroutine scope because the timer callbacks are not suspending.
 */
package app.account

import account.LoginPageState
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MineModifyPwdCountdown(
    private val model: MineModifyPwdViewModel,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        model.viewModelScope.launch {
            // Integer division truncates, so 4999 ms shows as 4.
            model.mutableCodeState.emit(LoginPageState(countdown = (millisUntilFinished / 1000).toInt()))
        }
    }
    override fun onFinish() {
        // Drops the model's reference to this finished timer.
        model.timer = null
        model.viewModelScope.launch {
            // -1 marks the countdown as finished
            model.mutableCodeState.emit(LoginPageState(countdown = -1))
        }
    }
}
