package app.account;

import androidx.lifecycle.ViewModel;

import com.belvitec.game.base.bean.UserBean;

import app.base.UserManager;
import app.data.detail.CardApiRemote;

import ba.h_2;

import kb.a0_2;

import app.flow.j_2;
import app.flow.k_2;
import app.flow.o;
import app.flow.r_2;

import p1.d_2;

public final class UserViewModel extends ViewModel {

    /**
     * Filled once from UserManager.loadUser() at construction; nothing in this class updates it
     * afterwards.
     */
    public final k_2<UserBean> mutableUserState = d_2.a(UserManager.INSTANCE.loadUser());

    /**
     * Same instance as mutableUserState, assigned directly rather than wrapped.
     */
    public final r_2<UserBean> userState = mutableUserState;

    public final CardApiRemote helper = new CardApiRemote();

    public final j_2<Boolean> mutableLoggedIn = a0_2.c(0, 0, null, 7);

    public final o<Boolean> loggedIn = h_2.l(mutableLoggedIn);
}
