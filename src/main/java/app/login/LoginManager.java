/*
 * Holds the static state shared by the one-tap login flow: the auth helper, the active page
 * config, the caller's token callback and one token listener. EnvCheckListener creates the helper
 * with that listener. The listener logs when the auth page has been launched. On a token result it
 * closes the page, passes a non-empty token to the callback, clears the callback and detaches
 * itself. pageConfig is read when the environment check succeeds, and tokenCallback when the token
 * arrives.
 */
package app.login;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class LoginManager {
    public static Function1<? super String, Unit> tokenCallback;
    public static PhoneNumberAuthHelper authHelper;
    public static BaseLoginPage pageConfig;
    public static final TokenListener tokenListener = new TokenListener();

    public static final class TokenListener implements TokenResultListener {

        @Override
        public void onTokenFailed(String s) {
            String message = "获取token失败：" + s;
            app.log.AppLogger.Logger logger = app.log.AppLogger.logger;
            logger.setTag("MobileLoginManager");
            logger.log(message);

            // A response that fails to parse is only printed; the helper's listener is still
            // cleared afterwards.
            try {
                TokenRet tokenRet = TokenRet.fromJson(s);
                String msg = tokenRet.getMsg();
                if ("700000".equals(tokenRet.getCode())) {
                    // 暂不处理
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (authHelper != null) {
                authHelper.setAuthListener(null);
            }

        }

        @Override
        public void onTokenSuccess(String s) {
            try {
                TokenRet tokenRet = TokenRet.fromJson(s);
                //唤起授权页成功回调
                if ("600001".equals(tokenRet.getCode())) {
                    String message = "唤起授权页成功：" + s;
                    app.log.AppLogger.Logger logger = app.log.AppLogger.logger;
                    logger.setTag("MobileLoginManager");
                    logger.info(message);
                }

                //loginToken获取成功回调
                if ("600000".equals(tokenRet.getCode())) {
                    // 不记录包含 token 的原始响应
                    String message = "获取token成功：" + tokenRet.getCode();
                    app.log.AppLogger.Logger logger = app.log.AppLogger.logger;
                    logger.setTag("MobileLoginManager");
                    logger.info(message);

                    String token = tokenRet.getToken();
                    // 获取到 token 后退出授权页面

                    if (authHelper != null) {
                        // The page is closed before the callback runs, even when the token turns
                        // out to be missing.
                        authHelper.quitLoginPage();
                    }

                    // A null or empty token skips the callback but still goes through the cleanup
                    // below.
                    if (!(token == null || token.length() == 0)) {
                        Function1<? super String, Unit> callback = tokenCallback;

                        if (callback != null) {
                            callback.invoke(token);
                        }
                    }

                    // Cleared on every 600000 result, so a callback is invoked at most once per
                    // login attempt.
                    tokenCallback = null;

                    if (authHelper != null) {
                        // Drops the custom views and XML configs the page config registered, so
                        // the next applyConfig starts from nothing.
                        authHelper.removeAuthRegisterXmlConfig();
                    }

                    if (authHelper != null) {
                        authHelper.removeAuthRegisterViewConfig();
                    }

                    if (authHelper != null) {
                        authHelper.setAuthListener(null);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
