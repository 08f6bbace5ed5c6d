package app.account;

import androidx.lifecycle.ViewModel;

import ba.h_2;

import com.belvitec.game.app.bean.VersionBean;

import app.data.detail.CardApiRemote;

import kb.a0_2;

import app.flow.j_2;
import app.flow.o;

public final class VersionViewModel extends ViewModel {

    public final CardApiRemote helper = new CardApiRemote();

    /**
     * Declared before version, whose initializer reads it; field initializers run in textual
     * order.
     */
    public final j_2<VersionBean> versionFlow = a0_2.c(0, 0, null, 7);

    public final o<VersionBean> version = h_2.l(versionFlow);
}
