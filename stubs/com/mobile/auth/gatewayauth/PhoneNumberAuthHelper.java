// Stand-in for the carrier one-click sign-in SDK (Aliyun number authentication,
// com.mobile.auth.gatewayauth), a sign-in service that can't be had here. Only the members the
// app calls. The environment check always passes (code 600024); getLoginToken "shows" the SDK's
// sign-in page (600001), and the token (600000) comes when the user taps its login button:
// userConfirms() stands for that tap. The token is "mobile-<phone>", the phone being the SIM's
// number (simPhone); the backend stand-in reads the phone back from it, as the real server asks
// the carrier.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    /** The number of the device's SIM, which the carrier vouches for. */
    public static String simPhone = "13900000001";

    private static final PhoneNumberAuthHelper INSTANCE = new PhoneNumberAuthHelper();
    private TokenResultListener listener;
    private boolean pageShown;
    private final Reporter reporter = new Reporter();

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        INSTANCE.listener = listener;
        return INSTANCE;
    }

    /** The helper whose sign-in page is showing, for userConfirms(). */
    public static PhoneNumberAuthHelper current() {
        return INSTANCE;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void checkEnvAvailable(int type) {
        if (listener != null) listener.onTokenSuccess("{\"code\":\"600024\",\"msg\":\"终端支持认证\"}");
    }

    public void getLoginToken(Context context, int timeout) {
        pageShown = true;
        if (listener != null) listener.onTokenSuccess("{\"code\":\"600001\",\"msg\":\"唤起授权页成功\"}");
    }

    /** The user taps the login button on the SDK's page: the token goes to the listener. */
    public void userConfirms() {
        if (!pageShown || listener == null) return;
        listener.onTokenSuccess("{\"code\":\"600000\",\"msg\":\"获取token成功\",\"token\":\"mobile-" + simPhone + "\"}");
    }

    public boolean isPageShown() {
        return pageShown;
    }

    public void quitLoginPage() {
        pageShown = false;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public static final class Reporter {
        public void setLoggerEnable(boolean enable) {
        }
    }
}
