/*
 * Holds a home API holder and a stream of first-charge beans. Code in this view model emits into
 * the mutable flow, and observers collect the read-only SharedFlow view of it.
 */
package app.charge;

import androidx.lifecycle.ViewModel;

import app.data.detail.HomeApiHolder;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import com.belvitec.game.app.bean.FirstChargeBean;

public final class FirstChargeViewModel extends ViewModel {
    public final HomeApiHolder repository = new HomeApiHolder();
    /**
     * With no replay and no buffer, emit suspends until every active collector takes the value,
     * and a value emitted while no one collects is dropped.
     */
    public final MutableSharedFlow<FirstChargeBean> firstChargeChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow<FirstChargeBean> firstChargeFlow;

    public FirstChargeViewModel() {
        this.firstChargeFlow = FlowKt.asSharedFlow(this.firstChargeChannel);
    }
}
