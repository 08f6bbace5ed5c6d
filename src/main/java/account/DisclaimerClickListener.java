/*
 * Opens the disclaimer page on any click, passing Router.openUrl the clicked view's context, the
 * shared web route and a map with a title and a page address.
 */
package account;

import android.content.Context;
import android.view.View;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import app.router.Router;

public final class DisclaimerClickListener implements View.OnClickListener {
    /**
     * The listener holds no state, so one shared instance is enough.
     */
    public static final DisclaimerClickListener instance = new DisclaimerClickListener();

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");
        Router.openUrl(context, "https://app.portal.example/activity/web", MapsKt.mapOf(new Pair<>("title", "免责声明"), new Pair<>("url", "https://web.portal.example/exhibition/disclaimers")));
    }
}
