package app.charge;

import androidx.lifecycle.ViewModel;

import app.data.detail.MessageSourceHolder;
import app.flow.BillFlow;
import app.flow.MutableSharedFlow;

import com.belvitec.game.app.bean.FirstChargeBean;

import coroutines.SharedFlows;

import ext.KotlinExt;

public final class FirstChargeViewModel extends ViewModel {
    public final MessageSourceHolder repository = new MessageSourceHolder();
    public final MutableSharedFlow<FirstChargeBean> firstChargeChannel = SharedFlows.create(0, 0, null, 7);
    /**
     * Values are emitted into firstChargeChannel. Observers collect firstChargeFlow, which is
     * built from that channel.
     */
    public final BillFlow<FirstChargeBean> firstChargeFlow;

    public FirstChargeViewModel() {
        BillFlow flow = KotlinExt.asSharedFlow(this.firstChargeChannel);
        this.firstChargeFlow = flow;
    }
}
