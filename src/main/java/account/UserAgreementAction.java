package account;

import com.belvitec.game.app.ui.user.LoginActivity;

import core.Pair;
import core.Unit;

import collections.Maps;

import runtime.Lambda;

import functions.Function0;

import app.oaid.ViewBindings;

public final class UserAgreementAction extends Lambda implements Function0 {
    public final LoginActivity activity;

    /**
     * super(0) gives the lambda an arity of zero, matching Function0.
     */
    public UserAgreementAction(LoginActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Opens the in-app web page titled "user agreement" with the agreement page as its url
        // parameter.
        ViewBindings.openWebPage(activity, "https://app.portal.example/activity/web", Maps.mapOf(new Pair<>("title", "用户协议"), new Pair<>("url", "https://web.portal.example/exhibition/serviceAgreement")));
        return Unit.INSTANCE;
    }
}
