/*
 * Base for login page setups that keep one activity, its application context and the phone-number
 * auth helper they were given; each subclass implements applyConfig to push its UI configuration
 * into that helper.
 */
package app.login;

import android.app.Activity;
import android.content.Context;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseLoginPage {
    public final Context context;

    public final Activity activity;

    public final PhoneNumberAuthHelper authHelper;

    public BaseLoginPage(Activity activity, PhoneNumberAuthHelper phoneNumberAuthHelper) {
        this.activity = activity;
        authHelper = phoneNumberAuthHelper;

        Context applicationContext = activity.getApplicationContext();

        Intrinsics.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
        context = applicationContext;
    }

    public abstract void applyConfig();
}
