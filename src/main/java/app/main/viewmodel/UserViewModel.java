package app.main.viewmodel;

import androidx.lifecycle.j0_2;

import com.belvitec.game.base.bean.UserBean;

import kb.a0_2;

import app.flow.o;

public final class UserViewModel extends j0_2 {
    public final o<UserBean> userFlow;
    public final nb.j_2<UserBean> _userFlow;

    public UserViewModel() {
        // Built the same way as each flow pair in HomeViewModel, for UserBean values.
        this._userFlow = a0_2.c(0, 0, null, 7);
        this.userFlow = ba.h_2.l(this._userFlow);
    }
}
