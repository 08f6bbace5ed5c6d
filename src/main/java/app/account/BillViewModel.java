package app.account;

import androidx.lifecycle.ViewModel;

import com.belvitec.game.app.bean.MyCoinBillBean;
import com.belvitec.game.app.bean.MyIntegralBillBean;

import app.data.detail.CardApiRemote;

import ba.h_2;

import kb.a0_2;

import app.flow.j_2;
import app.flow.o;

public final class BillViewModel extends ViewModel {

    public final CardApiRemote helper = new CardApiRemote();

    /**
     * Coin and integral bills keep separate page counters, both starting at 0, so paging one list
     * never moves the other.
     */
    public int coinPage;

    public final j_2<MyCoinBillBean> mutableCoinBill = a0_2.c(0, 0, null, 7);

    public final o<MyCoinBillBean> coinBill = h_2.l(mutableCoinBill);

    public int integralPage;

    public final j_2<MyIntegralBillBean> mutableIntegralBill = a0_2.c(0, 0, null, 7);

    public final o<MyIntegralBillBean> integralBill = h_2.l(mutableIntegralBill);
}
