package app.account;

import androidx.lifecycle.ViewModel;

import ba.h_2;

import app.data.detail.CardApiRemote;

import kb.a0_2;

import app.flow.j_2;
import app.flow.o;

public final class StringStateViewModel extends ViewModel {

    public final CardApiRemote helper = new CardApiRemote();

    public final j_2<String> textFlow = a0_2.c(0, 0, null, 7);

    /**
     * Built from textFlow, so textFlow must stay declared above this field.
     */
    public final o<String> text = h_2.l(textFlow);
}
