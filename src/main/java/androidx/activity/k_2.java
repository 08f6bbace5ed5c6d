/*
 * Static helpers: a four-part string join, a label for codes 1 to 3, and an iterator over a fixed
 * one-element list holding a new lb.b.
 */
package androidx.activity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kb.x;

import lb.b;

public final class k_2 {
    public static String a(String str, int i, String str2, int i2) {
        return str + i + str2 + i2;
    }

    public static Iterator b() {
        try {
            return Arrays.asList(new x[]{new b()}).iterator();
        } catch (Throwable throwable) {
            // Construction failures become ServiceConfigurationError, keeping the cause.
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
    }

    public static String c(int i) {
        switch (i) {
            case 1:
                return "NONE";
            case 2:
                return "ADDING";
            case 3:
                return "REMOVING";
            // Other codes give the text "null".
            default:
                return "null";
        }
    }
}
