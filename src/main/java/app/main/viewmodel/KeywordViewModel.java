/*
 * Exposes keyword strings through a read-only shared flow backed by a mutable one with no replay
 * or buffer. Collectors therefore see only the strings emitted while they are subscribed.
 */
package app.main.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class KeywordViewModel extends ViewModel {
    public final SharedFlow<String> keywordFlow;
    public final MutableSharedFlow<String> _keywordFlow;

    public KeywordViewModel() {
        this._keywordFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.keywordFlow = FlowKt.asSharedFlow(this._keywordFlow);
    }
}
