package app.game.ui;

import androidx.lifecycle.ViewModel;

import ba.h_2;

import com.belvitec.game.app.bean.FirstChargeBean;

import app.data.detail.MessageSourceHolder;

import kb.a0_2;

import app.flow.j_2;
import app.flow.o;

public final class FirstChargeViewModel extends ViewModel {

    public final MessageSourceHolder sourceHelper = new MessageSourceHolder();

    /**
     * Declared before firstCharge, whose initializer reads it; Java runs field initializers in
     * textual order.
     */
    public final j_2<FirstChargeBean> firstChargeFlow = a0_2.c(0, 0, null, 7);

    public final o<FirstChargeBean> firstCharge = h_2.l(firstChargeFlow);
}
