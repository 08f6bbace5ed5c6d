/*
 * Static helpers: a code check that returns true for 4 and 5, false for 1 to 3, and throws
 * NullPointerException for any other code, plus two string-concatenation shortcuts.
 */
package androidx.activity;

public final class j_2 {
    public static boolean a(int i) {
        switch (i) {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
        }
        throw null;
    }

    public static String b(String str, int i) {
        return str + i;
    }

    public static StringBuilder c(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }
}
