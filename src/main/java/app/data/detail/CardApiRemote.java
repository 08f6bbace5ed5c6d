package app.data.detail;

import com.belvitec.game.app.bean.MessagePageBean;
import com.belvitec.game.base.bean.ApiResponse;

import app.network.UserApi;

public final class CardApiRemote {
    public final UserApi service;

    public CardApiRemote() {
        this.service = new UserApi();
    }

    /**
     * Both methods pass their arguments unchanged to the UserApi instance and return its result as
     * it is.
     */
    public final Object loadMessages(final int page, final kotlin.coroutines.Continuation<? super ApiResponse<MessagePageBean>> continuation) {
        return this.service.getMessagePage(page, continuation);
    }

    public final Object redeemCode(final String code, final int type, final kotlin.coroutines.Continuation<? super ApiResponse<?>> continuation) {
        return this.service.getCode(code, type, continuation);
    }
}
