/*
 * The password page's view model holds an API holder, the countdown timer and its length, the code
 * button's state and a message stream. Because these live in a ViewModel, they outlive a rebuild
 * of the page, such as a rotation.
 */
package app.account;

import android.os.CountDownTimer;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;

import app.data.detail.UserApiHolder;

import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.StateFlowKt;

import account.LoginPageState;

public final class MineModifyPwdViewModel extends ViewModel {

    public final UserApiHolder helper = new UserApiHolder();

    /**
     * It starts null and holds the countdown once one is made.
     */
    public CountDownTimer timer;

    /**
     * 60 * 1000 = 60,000 milliseconds, one minute.
     */
    public final long durationMillis = 60 * 1000L;

    /**
     * It starts from a default LoginPageState: countdown -1, with no loading, no toast and no
     * completed login.
     */
    public final MutableStateFlow<LoginPageState> mutableCodeState = StateFlowKt.MutableStateFlow(new LoginPageState());

    /**
     * Built from mutableCodeState, which must stay declared above; initializers run top to bottom.
     */
    public final StateFlow<LoginPageState> codeState = FlowKt.asStateFlow(mutableCodeState);

    /**
     * No replay or buffer, so a message sent while the page is not collecting is lost.
     */
    public final MutableSharedFlow<String> mutableMessage = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final SharedFlow<String> message = FlowKt.asSharedFlow(mutableMessage);
}
