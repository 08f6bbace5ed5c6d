/*
 * Opens one of two legal pages through Router.openUrl when a view is clicked, and the int given at
 * construction picks the page. Each click takes the context from the clicked view and passes
 * Router.openUrl the same web route with a map holding a title and a page address.
 */
package account;

import android.content.Context;
import android.view.View;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import app.router.Router;

public final class AboutLinkClickListener implements View.OnClickListener {
    /**
     * Shared instances for the two codes; sharing works because the listener keeps no state beyond
     * its code.
     */
    public static final AboutLinkClickListener SERVICE_AGREEMENT = new AboutLinkClickListener(0);
    public static final AboutLinkClickListener PRIVACY_POLICY = new AboutLinkClickListener(1);
    public final int type;

    public AboutLinkClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects the agreement page; any other code, not only 1, falls through to the
        // privacy page.
        switch (type) {
            case 0:
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                Router.openUrl(context, "https://app.portal.example/activity/web", MapsKt.mapOf(new Pair<>("title", "服务协议"), new Pair<>("url", "https://web.portal.example/exhibition/serviceAgreement")));
                break;
            default:
                Context context2 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "it.context");
                Router.openUrl(context2, "https://app.portal.example/activity/web", MapsKt.mapOf(new Pair<>("title", "隐私政策"), new Pair<>("url", "https://web.portal.example/exhibition/privacyPolicy")));
                break;
        }
    }
}
