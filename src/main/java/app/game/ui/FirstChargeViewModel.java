/*
 * Exposes first-charge data to screens. firstChargeFlow is the writable side and firstCharge is
 * the read-only view that collectors use. With no replay, collectors see only beans emitted while
 * they are collecting.
 */
package app.game.ui;

import androidx.lifecycle.ViewModel;

import com.belvitec.game.app.bean.FirstChargeBean;

import app.data.detail.HomeApiHolder;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class FirstChargeViewModel extends ViewModel {

    public final HomeApiHolder sourceHelper = new HomeApiHolder();

    public final MutableSharedFlow<FirstChargeBean> firstChargeFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final SharedFlow<FirstChargeBean> firstCharge = FlowKt.asSharedFlow(firstChargeFlow);
}
