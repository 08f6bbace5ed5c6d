/*
 * The real-name page's view model holds its API holder and a text stream for the page.
 */
package app.account;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;

import app.data.detail.UserApiHolder;

import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;

public final class AuthIdCardViewModel extends ViewModel {

    public final UserApiHolder helper = new UserApiHolder();

    /**
     * No replay or buffer: emit waits until current collectors take the text, and a text sent
     * while none collect is lost.
     */
    public final MutableSharedFlow<String> textFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    /**
     * Built from textFlow, so textFlow must stay declared above this field.
     */
    public final SharedFlow<String> text = FlowKt.asSharedFlow(textFlow);
}
