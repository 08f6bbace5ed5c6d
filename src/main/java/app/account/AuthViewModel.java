/*
 * The app-authorisation view model holds its API holder and the flag stream that checkAppValidity
 * answers on.
 */
package app.account;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;

import app.data.detail.UserApiHolder;

import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;

public final class AuthViewModel extends ViewModel {

    public final UserApiHolder helper = new UserApiHolder();

    /**
     * No replay or buffer: emit waits for current collectors, and a flag sent while none collect
     * is lost.
     */
    public final MutableSharedFlow<Boolean> flagFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    /**
     * Built from flagFlow; initializers run in order, so flagFlow stays above.
     */
    public final SharedFlow<Boolean> flag = FlowKt.asSharedFlow(flagFlow);
}
