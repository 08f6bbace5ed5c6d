/*
 * The user-centre page's view model holds the stored user as a state flow, the API holder whose
 * service fetches the OSS token for avatar uploads, and an avatar result stream.
 * UploadAvatarCoroutine emits true on that stream after saving the new avatar URL on the user, and
 * false when the upload fails.
 */
package app.account;

import androidx.lifecycle.ViewModel;

import com.belvitec.game.base.bean.UserBean;

import app.base.UserManager;
import app.data.detail.UserApiHolder;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.StateFlowKt;

public final class UserCenterViewModel extends ViewModel {

    /**
     * Filled once from UserManager.loadUser() at construction; nothing in this class updates it
     * afterwards.
     */
    public final MutableStateFlow<UserBean> mutableUserState = StateFlowKt.MutableStateFlow(UserManager.INSTANCE.loadUser());

    /**
     * Same instance as mutableUserState, assigned directly rather than wrapped.
     */
    public final StateFlow<UserBean> userState = mutableUserState;

    public final UserApiHolder helper = new UserApiHolder();

    /**
     * No replay or buffer, so a result emitted while the page is not collecting is lost.
     */
    public final MutableSharedFlow<Boolean> mutableAvatarUploaded = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final SharedFlow<Boolean> avatarUploaded = FlowKt.asSharedFlow(mutableAvatarUploaded);
}
