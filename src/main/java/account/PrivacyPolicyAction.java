/*
 * Kotlin function with no arguments that opens the privacy policy page from the login activity
 * through Router.openUrl and returns Unit.
 */
package account;

import com.belvitec.game.app.ui.user.LoginActivity;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.router.Router;

public final class PrivacyPolicyAction extends Lambda<Unit> implements Function0<Unit> {
    public final LoginActivity activity;

    public PrivacyPolicyAction(LoginActivity activity) {
        // Lambda's constructor takes the arity; 0 matches Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // The activity itself is the Context passed to the router.
        Router.openUrl(activity, "https://app.portal.example/activity/web", MapsKt.mapOf(new Pair<>("title", "隐私政策"), new Pair<>("url", "https://web.portal.example/exhibition/privacyPolicy")));
        return Unit.INSTANCE;
    }
}
