/*
 * Checks for app updates. check launches a CheckUpdateCoroutine in the view model's scope and
 * gives it this view model and the caller's version code. Screens collect the read-only version
 * flow. It has no replay and no buffer, so a result emitted while nobody collects is lost.
 */
package app.account;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;

import com.belvitec.game.app.bean.VersionBean;

import app.data.detail.UserApiHolder;

import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;

public final class VersionViewModel extends ViewModel {

    public final UserApiHolder helper = new UserApiHolder();

    public final MutableSharedFlow<VersionBean> versionFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final SharedFlow<VersionBean> version = FlowKt.asSharedFlow(versionFlow);

    /** Asks whether a version newer than appVersionCode exists; the answer goes to versionFlow. */
    public final void check(int appVersionCode) {
        // Runs in viewModelScope, so a pending check is cancelled when the view model is cleared.
        // check returns without waiting for the result.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new CheckUpdateCoroutine(this, appVersionCode));
    }
}
