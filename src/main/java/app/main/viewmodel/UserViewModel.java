/*
 * Exposes user beans through a read-only shared flow backed by a mutable one with no replay or
 * buffer. Collectors therefore see only the values emitted while they are subscribed.
 */
package app.main.viewmodel;

import androidx.lifecycle.ViewModel;

import com.belvitec.game.base.bean.UserBean;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class UserViewModel extends ViewModel {
    public final SharedFlow<UserBean> userFlow;
    public final MutableSharedFlow<UserBean> _userFlow;

    public UserViewModel() {
        this._userFlow = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.userFlow = FlowKt.asSharedFlow(this._userFlow);
    }
}
