package app.account;

import android.os.CountDownTimer;

import androidx.lifecycle.ViewModel;

import ba.h_2;

import app.data.detail.CardApiRemote;

import kb.a0_2;

import app.flow.j_2;
import app.flow.k_2;
import app.flow.o;
import app.flow.r_2;

import p1.d_2;

import account.LoginPageState;

public final class VerifyCodeViewModel extends ViewModel {

    public final CardApiRemote helper = new CardApiRemote();

    public CountDownTimer timer;

    /**
     * 60 * 1000 gives 60,000 milliseconds, a one-minute span.
     */
    public final long durationMillis = 60 * 1000L;

    public final k_2<LoginPageState> mutableCodeState = d_2.a(new LoginPageState(0, false, null, 0, false, 31));

    /**
     * Reads mutableCodeState, so that field must remain declared above; Java initializes fields in
     * order.
     */
    public final r_2<LoginPageState> codeState = h_2.m(mutableCodeState);

    public final j_2<String> mutableMessage = a0_2.c(0, 0, null, 7);

    public final o<String> message = h_2.l(mutableMessage);
}
