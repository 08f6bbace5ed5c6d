/*
 * Handles the result of the auth environment check. A failure is only logged. A success creates
 * the shared auth helper wired to LoginManager's token listener and lets the current page config
 * apply its UI. It then requests a login token, so the token results arrive at
 * LoginManager.TokenListener.
 */
package app.login;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;

public final class EnvCheckListener implements TokenResultListener {
    public final Activity activity;

    @Override
    public void onTokenFailed(String msg) {
        String message = "checkEnvAvailable fail: " + msg;
        app.log.AppLogger.Logger logger = app.log.AppLogger.logger;
        logger.setTag("MobileLoginManager");
        logger.error(message);
    }

    @Override
    public void onTokenSuccess(String msg) {
        LoginManager.authHelper = PhoneNumberAuthHelper.getInstance(activity, LoginManager.tokenListener);

        BaseLoginPage baseLoginPage = LoginManager.pageConfig;

        if (baseLoginPage != null) {
            baseLoginPage.applyConfig();
        }

        PhoneNumberAuthHelper authHelper = LoginManager.authHelper;

        if (authHelper != null) {
            // 5000 is the timeout value handed to the token request; the request is skipped if no
            // helper was obtained.
            authHelper.getLoginToken(activity, 5000);
        }
        String message = "checkEnvAvailable success: " + msg;
        app.log.AppLogger.Logger logger = app.log.AppLogger.logger;
        logger.setTag("MobileLoginManager");
        logger.log(message);
    }

    public EnvCheckListener(Activity activity) {
        this.activity = activity;
    }
}
