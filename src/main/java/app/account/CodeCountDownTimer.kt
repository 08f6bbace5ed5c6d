/*
 * Drives the verification-code countdown for MineBindViewModel: each one-second tick emits the
 * whole seconds left into mutableCodeState, and finishing clears viewModel.timer and emits
 * countdown -1.
 */
package app.account

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CodeCountDownTimer(val viewModel: MineBindViewModel, millis:Long):
        CountDownTimer(millis, 1000){

    override fun onFinish() {
        viewModel.timer=null
        viewModel.viewModelScope.launch {
            viewModel.mutableCodeState.emit(viewModel.mutableCodeState.value.copy(countdown = -1))
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        viewModel.viewModelScope.launch {
            // Integer division truncates, so 4999 ms left shows as 4.
            viewModel.mutableCodeState.emit(viewModel.mutableCodeState.value.copy(countdown = (millisUntilFinished/1000).toInt()))
        }
    }

}
