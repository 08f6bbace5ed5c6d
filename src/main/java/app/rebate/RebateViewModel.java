package app.rebate;

import androidx.lifecycle.ViewModel;

import app.data.detail.GameApiHolder;

import com.belvitec.game.app.bean.RebatePageBean;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class RebateViewModel extends ViewModel {

    // Keeps the last page: the page collects once it is created, which can be after a fast reply.
    public final MutableSharedFlow<RebatePageBean> rebateChannel = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    public final SharedFlow<RebatePageBean> rebateFlow = FlowKt.asSharedFlow(rebateChannel);
    public final Lazy<GameApiHolder> api = LazyKt.lazy(ApiFactory.INSTANCE);
}
