package account;

import com.belvitec.game.app.ui.user.LoginActivity;

import core.Pair;
import core.Unit;

import collections.Maps;

import runtime.Lambda;

import functions.Function0;

import app.oaid.ViewBindings;

public final class PrivacyPolicyAction extends Lambda implements Function0 {
    public final LoginActivity activity;

    /**
     * super(0) gives the lambda an arity of zero, matching Function0.
     */
    public PrivacyPolicyAction(LoginActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Opens the in-app web page titled "privacy policy" with the policy page as its url
        // parameter.
        ViewBindings.openWebPage(activity, "https://app.portal.example/activity/web", Maps.mapOf(new Pair<>("title", "隐私政策"), new Pair<>("url", "https://web.portal.example/exhibition/privacyPolicy")));
        return Unit.INSTANCE;
    }
}
