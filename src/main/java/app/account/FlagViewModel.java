package app.account;

import androidx.lifecycle.ViewModel;

import ba.h_2;

import app.data.detail.CardApiRemote;

import kb.a0_2;

import app.flow.j_2;
import app.flow.o;

public final class FlagViewModel extends ViewModel {

    public final CardApiRemote helper = new CardApiRemote();

    public final j_2<Boolean> flagFlow = a0_2.c(0, 0, null, 7);

    /**
     * Built from flagFlow; initializers run in order, so flagFlow stays above.
     */
    public final o<Boolean> flag = h_2.l(flagFlow);
}
