/*
 * Ticks once per second, copying the whole seconds left into the view model's code state; when
 * finished, it sets countdown to -1 and clears the view model's timer.
 */
package app.account

import account.LoginPageState
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoginCountdownTimer(
    private val viewModel: LoginViewModel,
    durationMillis: Long
) : CountDownTimer(durationMillis, 1000) {
    override fun onFinish() {
        // Clearing the timer lets the next code request start a fresh one.
        viewModel.timer = null
        viewModel.viewModelScope.launch {
            viewModel.mutableCodeState.emit(
                viewModel.mutableCodeState.value.copy(
                    countdown = -1
                )
            )
        }
    }

    /**
     * @param millisUntilFinished 剩余毫秒数
     */
    override fun onTick(millisUntilFinished: Long) {
        // Emit is suspending, so each tick launches in viewModelScope; for example, 59_400 ms left
        // gives countdown 59.
        viewModel.viewModelScope.launch {
            viewModel.mutableCodeState.emit(
                viewModel.mutableCodeState.value.copy(
                    countdown = (millisUntilFinished / 1000).toInt()
                )
            )
        }
    }
}
