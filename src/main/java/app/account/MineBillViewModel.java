/*
 * The bill page's view model holds an API holder and, for coin bills and for integral bills, a
 * page counter and a separate stream of pages.
 */
package app.account;

import androidx.lifecycle.ViewModel;

import com.belvitec.game.app.bean.MyCoinBillBean;
import com.belvitec.game.app.bean.MyIntegralBillBean;

import app.data.detail.UserApiHolder;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.SharedFlowKt;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;

public final class MineBillViewModel extends ViewModel {

    public final UserApiHolder helper = new UserApiHolder();

    /**
     * Coin and integral bills keep separate page counters, both starting at 0, so paging one list
     * never moves the other.
     */
    public int coinPage;

    /**
     * No replay or buffer, so emit waits for current collectors and a page sent while nothing
     * collects is lost.
     */
    public final MutableSharedFlow<MyCoinBillBean> mutableCoinBill = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    public final SharedFlow<MyCoinBillBean> coinBill = FlowKt.asSharedFlow(mutableCoinBill);

    public int integralPage;

    /**
     * It delivers like mutableCoinBill, with no replay and no buffer.
     */
    public final MutableSharedFlow<MyIntegralBillBean> mutableIntegralBill = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    public final SharedFlow<MyIntegralBillBean> integralBill = FlowKt.asSharedFlow(mutableIntegralBill);
}
