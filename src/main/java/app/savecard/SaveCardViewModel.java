/*
 * Publishes save-card status and pay results as shared flows and runs requests through job objects
 * that use this model's fields. Activation and receive requests are launched in viewModelScope, so
 * they are cancelled when the ViewModel is cleared. Status requests are suspending and run in the
 * caller's coroutine.
 */
package app.savecard;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.belvitec.game.app.bean.PayBean;
import com.belvitec.game.app.bean.SaveCardBean;

import app.data.detail.SaveCardApiHolder;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class SaveCardViewModel extends ViewModel {
    public final SharedFlow<SaveCardBean> saveCardFlow;
    public final SaveCardApiHolder repository = new SaveCardApiHolder();
    /**
     * Replay of one: a collector that starts after a status was emitted still receives the latest
     * status.
     */
    public final MutableSharedFlow<SaveCardBean> saveCardChannel = SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    /**
     * No replay and no buffer: results emitted while nobody collects are dropped, and the emitter
     * waits on slow collectors.
     */
    public final MutableSharedFlow<PayBean> payChannel = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    public final SharedFlow<PayBean> payFlow = FlowKt.asSharedFlow(this.payChannel);

    public SaveCardViewModel() {
        this.saveCardFlow = FlowKt.asSharedFlow(this.saveCardChannel);
    }

    /**
     * Suspending in compiled form. Call it from a coroutine and pass that coroutine's
     * continuation.
     */
    public final Object requestSaveCardStatus(Continuation<? super kotlin.Unit> continuation) {
        return new GetSaveCardStatusJob(this).execute(continuation);
    }

    /** Arguments pass straight through in the order the pay dialog's listener gives them */
    public final void activateEconomize(int payWay, int goodsType) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, c) -> new ActivateEconomizeJob(this, payWay, goodsType).execute(c));
    }

    /**
     * Launches the receive request for the given id without waiting for it; any result is
     * delivered through the job, not returned here.
     */
    public final void receiveSaveCard(String id) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, c) -> new ReceiveSaveCardJob(this, id).execute(c));
    }
}
