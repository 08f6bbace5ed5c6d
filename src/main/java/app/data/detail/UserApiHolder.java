/*
 * Holds one UserApi made at construction and forwards message-page and code requests to it,
 * handing over the caller's continuation so Kotlin coroutines can call these methods as suspend
 * functions.
 */
package app.data.detail;

import com.belvitec.game.app.bean.MessagePageBean;
import com.belvitec.game.base.bean.ApiResponse;

import app.network.UserApi;

public final class UserApiHolder {
    public final UserApi service;

    public UserApiHolder() {
        this.service = new UserApi();
    }

    /**
     * Returns the result, or the coroutine suspension marker while the request is pending.
     */
    public final Object loadMessages(final int type, final kotlin.coroutines.Continuation<? super ApiResponse<MessagePageBean>> continuation) {
        return this.service.getMessagePage(type, continuation);
    }

    public final Object getCode(final String phone, final int type, final kotlin.coroutines.Continuation<? super ApiResponse<?>> continuation) {
        return this.service.getCode(phone, type, continuation);
    }
}
