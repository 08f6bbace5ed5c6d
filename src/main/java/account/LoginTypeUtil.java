/*
 * Maps integer login type codes to a name and to a third-party flag.
 */
package account;

public final class LoginTypeUtil {
    public static String loginTypeName(int loginType) {
        if (loginType == 1) {
            return "CODE";
        }
        if (loginType == 2) {
            return "ACCOUNT";
        }
        if (loginType == 3) {
            return "MOBILE";
        }
        // Any code other than 1 to 3, including 4 and 5, returns the text "null", not a null
        // reference.
        return "null";
    }

    public static boolean isThirdPartyLogin(int loginType) {
        if (loginType == 1) {
            return false;
        }
        if (loginType == 2) {
            return false;
        }
        if (loginType == 3) {
            return false;
        }
        if (loginType == 4) {
            return true;
        }
        if (loginType == 5) {
            return true;
        }
        // throw null raises NullPointerException, so any code outside 1 to 5 fails here instead of
        // returning.
        throw null;
    }
}
