package app.savecard;

import androidx.lifecycle.ViewModel;

import com.belvitec.game.app.bean.PayBean;
import com.belvitec.game.app.bean.SaveCardBean;

import app.data.detail.PayRemoteHolder;

import kb.a0_2;

import app.flow.o;

public final class SaveCardViewModel extends ViewModel {
    public final o<SaveCardBean> saveCardFlow;
    public final PayRemoteHolder repository = new PayRemoteHolder();
    public final nb.j_2<SaveCardBean> saveCardChannel = a0_2.c(1, 0, null, 6);
    public final nb.j_2<PayBean> payChannel = a0_2.c(0, 0, null, 7);
    public final o<PayBean> payFlow = ba.h_2.l(this.payChannel);

    /**
     * This runs after the field initializers, so saveCardChannel is already set here. payFlow
     * depends on payChannel being declared above it.
     */
    public SaveCardViewModel() {
        this.saveCardFlow = ba.h_2.l(this.saveCardChannel);
    }
}
