package app.main.viewmodel;

import androidx.lifecycle.j0_2;

import kb.a0_2;

import app.flow.o;

public final class KeywordViewModel extends j0_2 {
    public final o<String> keywordFlow;
    public final nb.j_2<String> _keywordFlow;

    public KeywordViewModel() {
        // Built the same way as each flow pair in HomeViewModel.
        this._keywordFlow = a0_2.c(0, 0, null, 7);
        this.keywordFlow = ba.h_2.l(this._keywordFlow);
    }
}
